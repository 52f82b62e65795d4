/*
 * Shows a product's specifications, lets the user delete one, and opens AddSpecificationActivity
 * to add one. initData registers on the default EventBus, reads product_id from the intent,
 * attaches the adapter and the pull-to-refresh views, and starts a refresh whose listener requests
 * "biz/waimai/product/product/spec/items". The adapter's change listener records the row position
 * and, for "delete", calls requestDelete, whose success removes that row locally. A RefreshEvent
 * whose message is "spe_ok" starts another refresh, and onDestroy unregisters from EventBus.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.SpecificationAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     描述   ：商品规格界面
 * </pre>
 * 弃用~
 */
@Deprecated
public class SpecificationActivity extends BaseActivity {

    TextView titleName;
    ListView lvMessage;
    LinearLayout llBottom;
    TwinklingRefreshLayout refreshLayout;
    /**
     * Each successful items response replaces this list, and the same list is handed to the
     * adapter.
     */
    private List<Item> itemes = new ArrayList<>();
    /**
     * Comes from the "product_id" extra, is sent with the items request, and is passed on to the
     * add screen.
     */
    private String product_id;
    private SpecificationAdapter adapter;
    /**
     * Position of the row last passed to the change listener, or -1 before any. A successful
     * delete removes the row at changedPosition, so it must still refer to that row when the
     * response arrives.
     */
    private int changedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specification);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Paired with the unregister in onDestroy, so the subscription lasts exactly as long as
        // the activity.
        EventBus.getDefault().register(this);
        product_id = getIntent().getStringExtra("product_id");
        adapter = new SpecificationAdapter(this);
        lvMessage.setAdapter(adapter);

        // pos indexes adapter.getDatas(), so it only means something for the list currently shown.
        adapter.setChangeListener(new SpecificationAdapter.OnChangeListener() {
            @Override
            public void change(String type, int pos) {
                changedPosition = pos;
                Item item = adapter.getDatas().get(pos);
                // Any type other than "delete" only updates changedPosition.
                if ("delete".equals(type)) {//删除
                    requestDelete("biz/waimai/product/product/spec/delete", item.spec_id);
                }
            }
        });
        //刷新
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        //加载
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        // Data loads only through pull-to-refresh, because load-more is disabled below and its
        // callback is empty.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                request("biz/waimai/product/product/spec/items", product_id);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        refreshLayout.setEnableLoadmore(false);
        // Starts the refresh that calls onRefresh, which makes the first items request.
        refreshLayout.startRefresh();
    }


    public void onClick(View view) {
        Intent intent = new Intent();
        // The add screen receives "type" set to "add" and the product_id, and this list reloads
        // only when a "spe_ok" RefreshEvent arrives.
        if (view.getId() == R.id.ll_bottom) {
            intent.setClass(SpecificationActivity.this, AddSpecificationActivity.class);
            intent.putExtra("type", "add");
            intent.putExtra("product_id", product_id);
            startActivity(intent);
        } else if (view.getId() == com.wmyun.biz.R.id.title_back) {
            finish();
        }
    }

    /**
     * 网络请求回调
     *
     * @param cmd
     * @param product_id
     */
    public void request(String cmd, String product_id) {
        // The request body has the form {"product_id": ...}.
        JSONObject object = new JSONObject();
        try {
            object.put("product_id", product_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String params = object.toString();
        HttpRequestUtil.httpRequest(cmd, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse baseBean) {
                // Both outcomes stop the refresh indicator so the header does not keep spinning.
                refreshLayout.finishRefreshing();
                Data data = baseBean.data;
                // The whole list is replaced rather than appended to, and the title becomes the
                // product name.
                itemes = data.items;
                adapter.setDatas(itemes);
                adapter.notifyDataSetChanged();
                titleName.setText(data.product_name);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                refreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * 网络请求回调--删除规格
     *
     * @param cmd
     * @param spec_id
     */
    public void requestDelete(String cmd, String spec_id) {
        JSONObject object = new JSONObject();
        try {
            object.put("spec_id", spec_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String params = object.toString();
        // Only a delete shows a progress dialog, while the items request relies on the refresh
        // header.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(cmd, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse baseBean) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(SpecificationActivity.this, getString(R.string.删除成功));
                // For example, deleting the third row sets changedPosition to 2, and index 2 is
                // removed once the server confirms.
                adapter.getDatas().remove(changedPosition);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // On failure the row stays in the list.
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent refreshEvent) {//新增or编辑成功刷新
        // Only the "spe_ok" message triggers a reload, and any other message is ignored.
        if (refreshEvent.getmMsg().equals("spe_ok")) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
