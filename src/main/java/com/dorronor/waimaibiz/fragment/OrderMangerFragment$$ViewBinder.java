/*
 * Binds OrderMangerFragment's header, its five order-category tabs, their count labels, the
 * advance-order dot and the pager to the fragment's fields. It also sends clicks on the five tabs,
 * the left header icon and the second right header text to the fragment's single onClick. Each
 * view that gets a listener is also kept in InnerUnbinder, because unbind must remove those
 * listeners as well as null every field bind set. bind returns that unbinder, and the fragment
 * calls unbind once when its view is destroyed; a second call throws.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.wmyun.biz.R;

/**
 * Typed on any subtype of the fragment, so a subclass works with this binder as long as it
 * inherits these fields.
 */
public class OrderMangerFragment$$ViewBinder<T extends OrderMangerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so each listener view can be stored in it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Header ids come from com.wmyun.biz.R and the order views from the app's own R class. Each id
    // must exist in the view the fragment inflated, or findRequiredView throws with this
    // description text.
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    // The description names both the field and the method, so a failure message says which
    // bindings needed the view.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_receive_order, "field 'llReceiveOrder' and method 'onClick'");
    // castView converts the view to the field's declared type, a LinearLayout here, and fails with
    // the description if the view has another type.
    target.llReceiveOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_receive_order, "field 'llReceiveOrder'");
    // The view is kept here as well as in the field, so unbind can still reach it after clearing
    // the fragment field.
    unbinder.llReceiveOrderView = view;
    // All seven listeners call the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_send_order, "field 'llSendOrder' and method 'onClick'");
    target.llSendOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_send_order, "field 'llSendOrder'");
    unbinder.llSendOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_take_order, "field 'llTakeOrder' and method 'onClick'");
    target.llTakeOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_take_order, "field 'llTakeOrder'");
    unbinder.llTakeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_reminder_order, "field 'llReminderOrder' and method 'onClick'");
    target.llReminderOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_reminder_order, "field 'llReminderOrder'");
    unbinder.llReminderOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.ll_back_order, "field 'llBackOrder' and method 'onClick'");
    target.llBackOrder = finder.castView(view, com.dorronor.waimaibiz.R.id.ll_back_order, "field 'llBackOrder'");
    unbinder.llBackOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager is only stored in a field; it gets no click listener.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.view_page, "field 'viewPage'");
    target.viewPage = finder.castView(view, com.dorronor.waimaibiz.R.id.view_page, "field 'viewPage'");
    // The title_back id is bound to the field ivScan; the fragment sets a scan icon on it and
    // opens the scan screen when it is clicked.
    view = finder.findRequiredView(source, R.id.title_back, "field 'ivScan' and method 'onClick'");
    target.ivScan = finder.castView(view, R.id.title_back, "field 'ivScan'");
    unbinder.ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rightTv only receives text from the fragment; no listener is attached, so tapping it does
    // nothing here.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.right_second_tv, "field 'rightSecondTv' and method 'onClick'");
    target.rightSecondTv = finder.castView(view, com.dorronor.waimaibiz.R.id.right_second_tv, "field 'rightSecondTv'");
    // Stored under the name rightSecondView, which unbind uses to detach this listener.
    unbinder.rightSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five count labels are written by the fragment's onOrderCountChange and need no listener.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_receive_num, "field 'tvReceiveNum'");
    target.tvReceiveNum = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_receive_num, "field 'tvReceiveNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_send_order_num, "field 'tvSendOrderNum'");
    target.tvSendOrderNum = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_send_order_num, "field 'tvSendOrderNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_take_order_num, "field 'tvTakeOrderNum'");
    target.tvTakeOrderNum = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_take_order_num, "field 'tvTakeOrderNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_reminder_order_num, "field 'tvReminderOrderNum'");
    target.tvReminderOrderNum = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_reminder_order_num, "field 'tvReminderOrderNum'");
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.tv_back_order_num, "field 'tvBackOrderNum'");
    target.tvBackOrderNum = finder.castView(view, com.dorronor.waimaibiz.R.id.tv_back_order_num, "field 'tvBackOrderNum'");
    // The fragment shows or hides this view from the advance-order count.
    view = finder.findRequiredView(source, com.dorronor.waimaibiz.R.id.iv_read_point, "field 'ivReadPoint'");
    target.ivReadPoint = finder.castView(view, com.dorronor.waimaibiz.R.id.iv_read_point, "field 'ivReadPoint'");
    return unbinder;
  }

  /**
   * Protected factory that a subclass binder can override to supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the seven views that carry listeners, for use in unbind.
   */
  protected static class InnerUnbinder<T extends OrderMangerFragment> implements Unbinder {
    private T target;

    View llReceiveOrderView;

    View llSendOrderView;

    View llTakeOrderView;

    View llReminderOrderView;

    View llBackOrderView;

    View ivScanView;

    View rightSecondView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // target is set to null only after unbind(target) returns; if that call throws, the bindings
      // still count as live.
      unbind(target);
      target = null;
    }

    /**
     * For each clickable view the listener is removed through the kept view, and then the fragment
     * field is set to null. Views without listeners only have their field cleared.
     */
    protected void unbind(T target) {
      target.titleName = null;

      llReceiveOrderView.setOnClickListener(null);
      target.llReceiveOrder = null;

      llSendOrderView.setOnClickListener(null);
      target.llSendOrder = null;

      llTakeOrderView.setOnClickListener(null);
      target.llTakeOrder = null;

      llReminderOrderView.setOnClickListener(null);
      target.llReminderOrder = null;

      llBackOrderView.setOnClickListener(null);
      target.llBackOrder = null;

      target.viewPage = null;

      ivScanView.setOnClickListener(null);
      target.ivScan = null;

      target.rightTv = null;

      rightSecondView.setOnClickListener(null);
      target.rightSecondTv = null;

      target.tvReceiveNum = null;

      target.tvSendOrderNum = null;

      target.tvTakeOrderNum = null;

      target.tvReminderOrderNum = null;

      target.tvBackOrderNum = null;

      target.ivReadPoint = null;
    }
  }
}
