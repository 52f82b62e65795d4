// Stand-in for the SmartRefreshLayout 1.x pull-to-refresh layout: a vertical LinearLayout around its content.
// The default header/footer creators build a header (shown while refreshing) and a hidden footer.
// A pull is represented by autoRefresh(), which shows the header and runs the refresh listener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View header;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private boolean refreshing;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (sHeaderCreator != null) {
            header = sHeaderCreator.createRefreshHeader(getContext(), this).getView();
            // Colors count only if set before inflation ends, and only the first, as background;
            // the library hands every color to its header at any time.
            if (primaryColors != null) {
                header.setBackgroundColor(primaryColors[0]);
            }
            header.setVisibility(GONE);
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (sFooterCreator != null) {
            View footer = sFooterCreator.createRefreshFooter(getContext(), this).getView();
            footer.setVisibility(GONE);
            addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        primaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            primaryColors[i] = getContext().getResources().getColor(primaryColorId[i], getContext().getTheme());
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Starts a refresh as a pull would; false if one is already running. */
    @Override
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        if (refreshListener != null) {
            // The listener runs at once, while the library first animates the header open.
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Hides at once; the library closes the header with an animation.
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
        return this;
    }
}
