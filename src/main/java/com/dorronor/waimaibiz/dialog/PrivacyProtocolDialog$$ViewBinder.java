/*
 * Binds a PrivacyProtocolDialog's title, header, body and two button views from a view source into
 * the dialog's fields, and sends clicks on both buttons to its onClick. It returns an unbinder
 * that nulls those fields and removes the listeners. The unbinder holds separate references to the
 * clickable views because it clears the target fields in the same pass.
 */
package com.dorronor.waimaibiz.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class PrivacyProtocolDialog$$ViewBinder<T extends PrivacyProtocolDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded on it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id or a view of the wrong type fails here with the quoted field description rather
    // than later in onCreate.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tv_head'");
    target.tv_head = finder.castView(view, R.id.tv_head, "field 'tv_head'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tv_no' and method 'onClick'");
    target.tv_no = finder.castView(view, R.id.tv_no, "field 'tv_no'");
    // Kept so unbind can detach this listener after tv_no is nulled.
    unbinder.tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yes, "field 'tv_yes' and method 'onClick'");
    target.tv_yes = finder.castView(view, R.id.tv_yes, "field 'tv_yes'");
    unbinder.tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PrivacyProtocolDialog> implements Unbinder {
    private T target;

    View tvNoView;

    View tvYesView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a repeated unbind, which throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tv_title = null;
      target.tv_head = null;
      target.tv_content = null;
      tvNoView.setOnClickListener(null);
      target.tv_no = null;
      tvYesView.setOnClickListener(null);
      target.tv_yes = null;
    }
  }
}
