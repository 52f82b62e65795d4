/*
 * Binds SpecificationActivity's title, list, bottom bar and refresh layout fields. It also routes
 * clicks on the bottom bar and the back button to onClick through debounced listeners. The
 * returned unbinder holds the two clickable views, so a single unbind can detach their listeners
 * and null the fields.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.wmyun.biz.R;

/**
 * Binds the views and click listeners of {@link SpecificationActivity}.
 *
 * @param <T>
 */
public class SpecificationActivity$$ViewBinder<T extends SpecificationActivity> implements ViewBinder<T> {

    /**
     * Every lookup here is required, so a missing id or a mismatched view type makes bind fail.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        view = (View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
        // The field lvMessage is bound to the id list_view.
        view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.list_view, "field 'lvMessage'");
        target.lvMessage = (ListView) finder.castView(view, com.dorronor.waimaibiz.R.id.list_view, "field 'lvMessage'");
        // ll_bottom is both a field and a click target, and the description string names both for
        // error messages.
        view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_bottom, "field 'llBottom' and method 'onClick'");
        target.llBottom = (LinearLayout) finder.castView(view, com.dorronor.waimaibiz.R.id.ll_bottom, "field 'llBottom'");
        // Saved so that unbind can remove this listener later.
        unbinder.llBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // initData configures this layout right after bind returns, so it must be bound here.
        view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = (TwinklingRefreshLayout) finder.castView(view, com.dorronor.waimaibiz.R.id.refresh_layout, "field 'refreshLayout'");

        view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        unbinder.titleBackView = view;
        view.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        }));
        return unbinder;
    }

    /**
     * Creates the unbinder that clears the bound views of the given target.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        // A subclass binder can override this to return its own unbinder subclass.
        return new InnerUnbinder<>(target);
    }

    /**
     * Unbinder that nulls the bound fields and removes the click listeners.
     */
    protected static class InnerUnbinder<T extends SpecificationActivity> implements Unbinder {
        /**
         * Both views are set in bind and used only to clear their listeners.
         */
        View titleBackView;
        View llBottomView;
        /**
         * Becomes null after the first unbind, and a later unbind throws.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Listeners are removed through the views saved on the unbinder, not the target's fields,
         * so nulling llBottom first does not matter.
         */
        protected void unbind(T target) {
            target.titleName = null;
            target.lvMessage = null;
            this.llBottomView.setOnClickListener(null);
            target.llBottom = null;
            target.refreshLayout = null;
            this.titleBackView.setOnClickListener(null);
        }
    }
}
