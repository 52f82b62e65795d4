/*
 * Binds the views of ShopingActivity's shop-opening login screen. bind looks up each required view
 * in the source and casts it into the target's title, phone and password fields. It then puts
 * debounced click listeners on the back and login views, and both listeners forward to the
 * activity's onClick. The returned unbinder keeps the views that got listeners, so unbind can
 * detach them and null the target's fields, and unbind runs only once.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.widget.ClearEditText;
import com.wmyun.biz.R;

/**
 * Binds the views and click listeners of {@link ShopingActivity}.
 *
 * @param <T>
 */
public class ShopingActivity$$ViewBinder<T extends ShopingActivity> implements ViewBinder<T> {

    /**
     * findRequiredView and castView fail on a missing id or a view of the wrong type, so a layout
     * change must keep these ids and field types matching.
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created first so that each clickable view can be recorded on it as soon as it is bound.
        InnerUnbinder<T> unbinder = createUnbinder(target);

        View view;
        view = (View) finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
        target.titleName = (TextView) finder.castView(view, R.id.title_name, "field 'titleName'");
        // These ids come from com.dorronor.waimaibiz.R while title ids use com.wmyun.biz.R. Each must
        // resolve to the id actually used in the layout.
        view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_login_phone, "field 'tvLoginPhone'");
        target.tvLoginPhone = (TextView) finder.castView(view, com.dorronor.waimaibiz.R.id.tv_login_phone, "field 'tvLoginPhone'");
        view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.et_login_user_pwd, "field 'etLoginUserPwd'");
        target.etLoginUserPwd = (ClearEditText) finder.castView(view, com.dorronor.waimaibiz.R.id.et_login_user_pwd, "field 'etLoginUserPwd'");

        view = (View) finder.findRequiredView(source, R.id.title_back, "method 'onClick'");
        // Kept so that unbind can remove this listener, because the anonymous listener holds a
        // reference to target.
        unbinder.titleBackView = view;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives too soon after the
        // one before it.
        view.setOnClickListener((new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        }));
        // The login button calls the same onClick as the back button, and the activity tells the
        // two apart by view id.
        view = (View) finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.bt_login, "method 'onClick'");
        unbinder.loginButtonView = view;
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
        // A subclass binder can override this to return its own InnerUnbinder subclass.
        return new InnerUnbinder<>(target);
    }

    /**
     * Unbinder that nulls the bound fields and removes the click listeners.
     */
    protected static class InnerUnbinder<T extends ShopingActivity> implements Unbinder {
        /**
         * Set during bind, before any unbind, and used only to remove the listeners.
         */
        View titleBackView;
        View loginButtonView;
        /**
         * Non-null until the first unbind, after which null marks the bindings as cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws instead of clearing the bindings again.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Depends on bind having set both listener views, since they are dereferenced without a
         * check.
         */
        protected void unbind(T target) {
            target.titleName = null;
            target.tvLoginPhone = null;
            target.etLoginUserPwd = null;
            this.titleBackView.setOnClickListener(null);
            this.loginButtonView.setOnClickListener(null);
        }
    }
}
