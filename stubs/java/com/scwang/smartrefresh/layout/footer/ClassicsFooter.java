// Stand-in for the SmartRefreshLayout 1.x library's ClassicsFooter: a plain text line with an optional icon size.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("正在加载...");
    }

    /** Size (dp) of the footer's icon; here the padding beside the text. */
    public ClassicsFooter setDrawableSize(float size) {
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics());
        setCompoundDrawablePadding(px);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
