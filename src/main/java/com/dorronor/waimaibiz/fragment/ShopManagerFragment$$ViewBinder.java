/*
 * Connects a ShopManagerFragment to the views of its layout and sends clicks from thirteen image
 * views to the fragment's single onViewClicked method, then undoes both on request. bind finds
 * each view by resource id in the source through the Finder, casts it to the field's type and
 * stores it on the fragment. For each clickable view it also records the view in an InnerUnbinder
 * and attaches a debouncing listener. The returned unbinder holds the fragment and those thirteen
 * views. Calling unbind once clears the listeners and nulls every field bind set; a second call
 * throws.
 */
package com.dorronor.waimaibiz.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

/**
 * The bound type parameter lets this binder serve ShopManagerFragment or any subclass. Fields are
 * written directly from this class, so they must not be private.
 */
public class ShopManagerFragment$$ViewBinder<T extends com.dorronor.waimaibiz.fragment.ShopManagerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory so that a subclass binder can return its own
    // InnerUnbinder that also clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup, and each value is used only before the next
    // reassignment.
    View view;
    // The quoted description is used only in the error raised when the id is missing from the
    // source, so a missing view fails here with the field named.
    view = finder.findRequiredView(source, R.id.tv_turnover, "field 'tvTurnover'");
    // castView checks the view against the declared field type, and a mismatch also fails with the
    // same description.
    target.tvTurnover = finder.castView(view, R.id.tv_turnover, "field 'tvTurnover'");
    view = finder.findRequiredView(source, R.id.tv_order_count, "field 'tvOrderCount'");
    target.tvOrderCount = finder.castView(view, R.id.tv_order_count, "field 'tvOrderCount'");
    // The description names both the field and the click method because this view feeds both.
    view = finder.findRequiredView(source, R.id.iv_waimai, "field 'ivWaimai' and method 'onViewClicked'");
    target.ivWaimai = finder.castView(view, R.id.iv_waimai, "field 'ivWaimai'");
    // The view is kept on the unbinder so that unbind can detach its listener without relying on
    // the fragment field, which unbind nulls.
    unbinder.waimaiView = view;
    // The debouncing listener ignores further clicks until the current one is handled and its
    // reset is posted, so a fast double tap reaches onViewClicked only once; the flag is shared by
    // all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same method with itself, so onViewClicked has to tell the
        // buttons apart by the clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tangshi, "field 'ivTangshi' and method 'onViewClicked'");
    target.ivTangshi = finder.castView(view, R.id.iv_tangshi, "field 'ivTangshi'");
    unbinder.tangshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_time, "field 'ivTime' and method 'onViewClicked'");
    target.ivTime = finder.castView(view, R.id.iv_time, "field 'ivTime'");
    unbinder.timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_activity, "field 'ivActivity' and method 'onViewClicked'");
    target.ivActivity = finder.castView(view, R.id.iv_activity, "field 'ivActivity'");
    unbinder.activityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_evaluation, "field 'ivEvaluation' and method 'onViewClicked'");
    target.ivEvaluation = finder.castView(view, R.id.iv_evaluation, "field 'ivEvaluation'");
    unbinder.evaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delivery, "field 'ivDelivery' and method 'onViewClicked'");
    target.ivDelivery = finder.castView(view, R.id.iv_delivery, "field 'ivDelivery'");
    unbinder.deliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_duizhang, "field 'ivDuizhang' and method 'onViewClicked'");
    target.ivDuizhang = finder.castView(view, R.id.iv_duizhang, "field 'ivDuizhang'");
    unbinder.duizhangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_history, "field 'ivHistory' and method 'onViewClicked'");
    target.ivHistory = finder.castView(view, R.id.iv_history, "field 'ivHistory'");
    unbinder.historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop_setting, "field 'ivShopSetting' and method 'onViewClicked'");
    target.ivShopSetting = finder.castView(view, R.id.iv_shop_setting, "field 'ivShopSetting'");
    unbinder.shopSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // From here on, views without click handling are only stored and are not recorded on the
    // unbinder.
    view = finder.findRequiredView(source, R.id.srl_refresh, "field 'srlRefresh'");
    target.srlRefresh = finder.castView(view, R.id.srl_refresh, "field 'srlRefresh'");
    view = finder.findRequiredView(source, R.id.group_tang_shi, "field 'groupTangShi'");
    target.groupTangShi = finder.castView(view, R.id.group_tang_shi, "field 'groupTangShi'");
    view = finder.findRequiredView(source, R.id.bg1, "field 'bg1'");
    // Assigned with no castView, because the field accepts a plain View and needs no type check.
    target.bg1 = view;
    view = finder.findRequiredView(source, R.id.guideline1, "field 'guideline1'");
    target.guideline1 = finder.castView(view, R.id.guideline1, "field 'guideline1'");
    view = finder.findRequiredView(source, R.id.tag1, "field 'tag1'");
    target.tag1 = finder.castView(view, R.id.tag1, "field 'tag1'");
    view = finder.findRequiredView(source, R.id.tag2, "field 'tag2'");
    target.tag2 = finder.castView(view, R.id.tag2, "field 'tag2'");
    view = finder.findRequiredView(source, R.id.tag3, "field 'tag3'");
    target.tag3 = finder.castView(view, R.id.tag3, "field 'tag3'");
    view = finder.findRequiredView(source, R.id.guideline2, "field 'guideline2'");
    target.guideline2 = finder.castView(view, R.id.guideline2, "field 'guideline2'");
    view = finder.findRequiredView(source, R.id.guideline3, "field 'guideline3'");
    target.guideline3 = finder.castView(view, R.id.guideline3, "field 'guideline3'");
    view = finder.findRequiredView(source, R.id.tag4, "field 'tag4'");
    target.tag4 = finder.castView(view, R.id.tag4, "field 'tag4'");
    view = finder.findRequiredView(source, R.id.tag12, "field 'tag12'");
    target.tag12 = finder.castView(view, R.id.tag12, "field 'tag12'");
    view = finder.findRequiredView(source, R.id.tag5, "field 'tag5'");
    target.tag5 = finder.castView(view, R.id.tag5, "field 'tag5'");
    view = finder.findRequiredView(source, R.id.tag6, "field 'tag6'");
    target.tag6 = finder.castView(view, R.id.tag6, "field 'tag6'");
    view = finder.findRequiredView(source, R.id.tag7, "field 'tag7'");
    target.tag7 = finder.castView(view, R.id.tag7, "field 'tag7'");
    view = finder.findRequiredView(source, R.id.tag8, "field 'tag8'");
    target.tag8 = finder.castView(view, R.id.tag8, "field 'tag8'");
    view = finder.findRequiredView(source, R.id.tag9, "field 'tag9'");
    target.tag9 = finder.castView(view, R.id.tag9, "field 'tag9'");
    view = finder.findRequiredView(source, R.id.tag10, "field 'tag10'");
    target.tag10 = finder.castView(view, R.id.tag10, "field 'tag10'");
    view = finder.findRequiredView(source, R.id.tag11, "field 'tag11'");
    target.tag11 = finder.castView(view, R.id.tag11, "field 'tag11'");
    // The clickable views from here on follow the same pattern of storing the field, recording the
    // view and attaching a listener.
    view = finder.findRequiredView(source, R.id.iv_yOrder, "field 'ivYOrder' and method 'onViewClicked'");
    target.ivYOrder = finder.castView(view, R.id.iv_yOrder, "field 'ivYOrder'");
    unbinder.yOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yOrder, "field 'tvYOrder'");
    target.tvYOrder = finder.castView(view, R.id.tv_yOrder, "field 'tvYOrder'");
    view = finder.findRequiredView(source, R.id.iv_yBills, "field 'ivYBills' and method 'onViewClicked'");
    target.ivYBills = finder.castView(view, R.id.iv_yBills, "field 'ivYBills'");
    unbinder.yBillsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yBills, "field 'tvYBills'");
    target.tvYBills = finder.castView(view, R.id.tv_yBills, "field 'tvYBills'");
    view = finder.findRequiredView(source, R.id.iv_yGoods, "field 'ivYGoods' and method 'onViewClicked'");
    target.ivYGoods = finder.castView(view, R.id.iv_yGoods, "field 'ivYGoods'");
    unbinder.yGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_live, "field 'ivLive' and method 'onViewClicked'");
    target.ivLive = finder.castView(view, R.id.iv_live, "field 'ivLive'");
    unbinder.liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yGoods, "field 'tvYGoods'");
    target.tvYGoods = finder.castView(view, R.id.tv_yGoods, "field 'tvYGoods'");
    view = finder.findRequiredView(source, R.id.tv_live, "field 'tvLive'");
    target.tvLive = finder.castView(view, R.id.tv_live, "field 'tvLive'");
    // The returned unbinder is the only handle that can undo these bindings, so the caller has to
    // keep it until teardown.
    return unbinder;
  }

  /**
   * Returns a fresh unbinder for each bind call, so each binding is undone separately.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds what unbind needs: the fragment whose fields were set and the clickable views whose
   * listeners must be removed.
   */
  protected static class InnerUnbinder<T extends com.dorronor.waimaibiz.fragment.ShopManagerFragment> implements Unbinder {
    /**
     * A null target marks this unbinder as already used.
     */
    private T target;

    /**
     * These view fields are filled by bind in the same order as the listeners are attached. They
     * are read back only in unbind(T), so they must all be set before it runs.
     */
    View waimaiView;

    View tangshiView;

    View timeView;

    View activityView;

    View evaluationView;

    View deliveryView;

    View duizhangView;

    View historyView;

    View shopSettingView;

    View yOrderView;

    View yBillsView;

    View yGoodsView;

    View liveView;

    /**
     * Only bind sets the view fields, so an unbinder made through this constructor alone would
     * fail in unbind(T) on its first listener removal.
     */
    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise null fields again and touch views
      // the fragment may no longer own.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before target is dropped. If unbind(T) throws, target stays set and
      // a later call will try again.
      unbind(target);
      this.target = null;
    }

    /**
     * Each listener is an anonymous class holding the fragment. Removing it from its view first
     * means the views no longer keep the fragment reachable, and nulling the fields then drops the
     * fragment's hold on the views.
     */
    protected void unbind(T target) {
      // Fields without listeners are only nulled; their views were never recorded here.
      target.tvTurnover = null;
      target.tvOrderCount = null;
      // The recorded view is used here, not target.ivWaimai, which would be the same view only if
      // nothing has reassigned the field since bind.
      waimaiView.setOnClickListener(null);
      target.ivWaimai = null;
      tangshiView.setOnClickListener(null);
      target.ivTangshi = null;
      timeView.setOnClickListener(null);
      target.ivTime = null;
      activityView.setOnClickListener(null);
      target.ivActivity = null;
      evaluationView.setOnClickListener(null);
      target.ivEvaluation = null;
      deliveryView.setOnClickListener(null);
      target.ivDelivery = null;
      duizhangView.setOnClickListener(null);
      target.ivDuizhang = null;
      historyView.setOnClickListener(null);
      target.ivHistory = null;
      shopSettingView.setOnClickListener(null);
      target.ivShopSetting = null;
      // Every field that bind assigned is nulled here, including the guidelines, tags and
      // background view with no click handling.
      target.srlRefresh = null;
      target.groupTangShi = null;
      target.bg1 = null;
      target.guideline1 = null;
      target.tag1 = null;
      target.tag2 = null;
      target.tag3 = null;
      target.guideline2 = null;
      target.guideline3 = null;
      target.tag4 = null;
      target.tag12 = null;
      target.tag5 = null;
      target.tag6 = null;
      target.tag7 = null;
      target.tag8 = null;
      target.tag9 = null;
      target.tag10 = null;
      target.tag11 = null;
      // Listener removal is paired with its field in the same order bind used, so adding a
      // clickable view means adding both a view field and a line here.
      yOrderView.setOnClickListener(null);
      target.ivYOrder = null;
      target.tvYOrder = null;
      yBillsView.setOnClickListener(null);
      target.ivYBills = null;
      target.tvYBills = null;
      yGoodsView.setOnClickListener(null);
      target.ivYGoods = null;
      liveView.setOnClickListener(null);
      target.ivLive = null;
      target.tvYGoods = null;
      // After this the fragment holds no view references from this binding, and the outer unbind
      // then marks the unbinder as used.
      target.tvLive = null;
    }
  }
}
