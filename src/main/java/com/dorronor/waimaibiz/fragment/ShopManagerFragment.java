/*
 * Shows the shop's turnover and order count with pull-to-refresh, and handles a few entry taps.
 * onCreateView inflates the layout, binds it, points the refresh listener at requestShopInfo and
 * calls autoRefresh, so the first load uses the same path as a manual pull. requestShopInfo posts
 * an empty JSON object. When the error code is "0" it writes the two figures; otherwise it shows
 * the server message. The Unbinder kept in bind is released in onDestroyView.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.AdvanceOrderActivity;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;

/**
 * 店铺管理: 今日营业额和订单数 (下拉刷新) 以及各功能入口
 */
public class ShopManagerFragment extends BaseFragment {
    TextView tvTurnover;
    TextView tvOrderCount;
    ImageView ivWaimai;
    ImageView ivTangshi;
    ImageView ivTime;
    ImageView ivActivity;
    ImageView ivEvaluation;
    ImageView ivDelivery;
    ImageView ivDuizhang;
    ImageView ivHistory;
    ImageView ivShopSetting;
    SmartRefreshLayout srlRefresh;
    Group groupTangShi;
    View bg1;
    Guideline guideline1;
    Guideline guideline2;
    Guideline guideline3;
    TextView tag1;
    TextView tag2;
    TextView tag3;
    TextView tag4;
    TextView tag5;
    TextView tag6;
    TextView tag7;
    TextView tag8;
    TextView tag9;
    TextView tag10;
    TextView tag11;
    TextView tag12;
    ImageView ivYOrder;
    TextView tvYOrder;
    ImageView ivYBills;
    TextView tvYBills;
    ImageView ivYGoods;
    TextView tvYGoods;
    ImageView ivLive;
    TextView tvLive;
    /**
     * Returned by ButterKnife.bind in onCreateView and unbound in onDestroyView, so onCreateView
     * must have run before onDestroyView.
     */
    private Unbinder bind;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_manager, container, false);
        bind = ButterKnife.bind(this, view);
        //下拉刷新店铺数据
        srlRefresh.setOnRefreshListener(refreshLayout -> requestShopInfo("biz/shop/shop/index"));
        // Starts the refresh animation and fires the listener above, which makes the first
        // request.
        srlRefresh.autoRefresh();
        return view;
    }

    /**
     * 店铺数据: 营业额和订单数
     */
    public void requestShopInfo(String cmd) {
        HttpRequestUtil.httpRequest(cmd, new JSONObject().toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Called before the error check so the spinner stops whatever the server answered.
                srlRefresh.finishRefresh();
                if (bizResponse.error.equals("0")) {
                    Data data = bizResponse.data;
                    tvTurnover.setText(data.turnover);
                    tvOrderCount.setText(data.order_count);
                } else {
                    // A non-zero error code leaves the old figures on screen.
                    ToastUtil.show(getActivity(), bizResponse.message);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // A transport failure only stops the spinner; no message is shown and the figures
                // stay as they were.
                srlRefresh.finishRefresh();
            }
        });
    }

    public void onViewClicked(View view) {
        // Only these three ids are handled. The two product entries just set the process-wide
        // Api.isTangshi flag, and any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_waimai://外卖商品
                Api.isTangshi = false;
                break;
            case R.id.iv_tangshi://堂食商品
                Api.isTangshi = true;
                break;
            case R.id.iv_yOrder://预订单
                startActivity(new Intent(getActivity(), AdvanceOrderActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bind.unbind();
    }
}
