/*
 * Looks up every view the login screen needs by id in the given source, casts it and stores it in
 * the matching field of the activity. For the four clickable views it also attaches a debounced
 * listener that forwards each click to the activity's onViewClicked. The returned unbinder keeps
 * those four views so that unbind can detach their listeners before clearing every bound field.
 * bind has to run before any of the activity's view fields are read, and unbind may run once only,
 * since a second call throws.
 */
package com.dorronor.waimaibiz.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.widget.ClearEditText;
import com.dorronor.waimaibiz.widget.PrivacyPolicyBottomView;

/**
 * Typed to NewLoginActivity or a subclass, so the assignments below can reach the activity's
 * package-visible fields directly.
 */
public class NewLoginActivity$$ViewBinder<T extends com.dorronor.waimaibiz.activity.NewLoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so that each clickable view can be recorded on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails at bind time when the id is absent from the layout, and castView
    // fails when the view has the wrong type; the description string names the field in either
    // error.
    view = finder.findRequiredView(source, R.id.cet_phone, "field 'cetPhone'");
    target.cetPhone = (ClearEditText) finder.castView(view, R.id.cet_phone, "field 'cetPhone'");
    view = finder.findRequiredView(source, R.id.rl_phone, "field 'rlPhone'");
    target.rlPhone = (RelativeLayout) finder.castView(view, R.id.rl_phone, "field 'rlPhone'");
    view = finder.findRequiredView(source, R.id.cet_passwd, "field 'cetPasswd'");
    target.cetPasswd = (EditText) finder.castView(view, R.id.cet_passwd, "field 'cetPasswd'");
    // The description names both the field and the method because this view also gets the click
    // listener.
    view = finder.findRequiredView(source, R.id.iv_express, "field 'ivExpress' and method 'onViewClicked'");
    target.ivExpress = (ImageView) finder.castView(view, R.id.iv_express, "field 'ivExpress'");
    // Kept on the unbinder so its listener can still be removed after the activity field has been
    // set to null.
    unbinder.ivExpressView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable post has run, so a
    // quick double tap reaches onViewClicked once; the clicked view is passed on so the activity
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_passwd, "field 'rlPasswd'");
    target.rlPasswd = (RelativeLayout) finder.castView(view, R.id.rl_passwd, "field 'rlPasswd'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = (Button) finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    unbinder.btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = (TextView) finder.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'");
    unbinder.tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_enter, "field 'tvEnter' and method 'onViewClicked'");
    target.tvEnter = (TextView) finder.castView(view, R.id.tv_enter, "field 'tvEnter'");
    unbinder.tvEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.privacyPolicyBottomView, "field 'privacyPolicyBottomView'");
    target.privacyPolicyBottomView = (PrivacyPolicyBottomView) finder.castView(view, R.id.privacyPolicyBottomView, "field 'privacyPolicyBottomView'");
    view = finder.findRequiredView(source, R.id.cet_activation, "field 'cetActivation'");
    target.cetActivation = (ClearEditText) finder.castView(view, R.id.cet_activation, "field 'cetActivation'");
    view = finder.findRequiredView(source, R.id.rl_activation, "field 'rlActivation'");
    target.rlActivation = (RelativeLayout) finder.castView(view, R.id.rl_activation, "field 'rlActivation'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder that also clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and the four views that got listeners; target becomes null after the first
   * unbind, which marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.activity.NewLoginActivity> implements Unbinder {
    private T target;

    View ivExpressView;

    View btnLoginView;

    View tvForgetPwdView;

    View tvEnterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each of the four listeners is removed before its field is nulled; views without listeners
     * only have their field set to null.
     */
    protected void unbind(T target) {
      target.cetPhone = null;
      target.rlPhone = null;
      target.cetPasswd = null;
      ivExpressView.setOnClickListener(null);
      target.ivExpress = null;
      target.rlPasswd = null;
      btnLoginView.setOnClickListener(null);
      target.btnLogin = null;
      tvForgetPwdView.setOnClickListener(null);
      target.tvForgetPwd = null;
      tvEnterView.setOnClickListener(null);
      target.tvEnter = null;
      target.tvTitle = null;
      target.privacyPolicyBottomView = null;
      target.cetActivation = null;
      target.rlActivation = null;
    }
  }
}
