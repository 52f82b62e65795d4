/*
 * Loads and shows the orders for one status code, optionally narrowed by time and order type.
 * Arguments built by args carry the status and the times, and onCreate copies them into fields.
 * onCreateView creates the adapter, registers with EventBus and makes the first request. Every
 * later reload goes through request, triggered by a matching RefreshEvent, by refreshNewOrder or
 * by filter.
 */
package com.dorronor.waimaibiz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单页：按状态码加载订单列表。
 * 订单管理的五页（18-22）由 newInstance 创建；订单列表的三页（30-32）是本类的子类。
 */
public class WaiMaiOrderListFragment extends BaseFragment {
    private static final String ARG_STATUS = "status";
    private static final String ARG_START_TIME = "start_time";
    private static final String ARG_END_TIME = "end_time";

    ListView lvOrder;
    private ArrayAdapter<String> mAdapter;
    private int status;
    private String startTime;
    private String endTime;
    private String orderType;

    public static WaiMaiOrderListFragment newInstance(int status, String startTime, String endTime) {
        WaiMaiOrderListFragment fragment = new WaiMaiOrderListFragment();
        fragment.setArguments(args(status, startTime, endTime));
        return fragment;
    }

    /**
     * Shared by newInstance and the subclass constructors; null times stay null and are later left
     * out of the request.
     */
    static Bundle args(int status, String startTime, String endTime) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_STATUS, status);
        bundle.putString(ARG_START_TIME, startTime);
        bundle.putString(ARG_END_TIME, endTime);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        status = getArguments().getInt(ARG_STATUS);
        startTime = getArguments().getString(ARG_START_TIME);
        endTime = getArguments().getString(ARG_END_TIME);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waimai_order_list, container, false);
        lvOrder = view.findViewById(R.id.lv_order);
        mAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        lvOrder.setAdapter(mAdapter);
        // Paired with the unregister in onDestroyView; registering a second time without it would
        // make EventBus throw for an already registered subscriber.
        EventBus.getDefault().register(this);
        request();
        return view;
    }

    /**
     * 刷新事件的键：订单管理发页码 "0".."4"（状态码 18-22），订单列表发 "l0".."l2"（状态码 30-32）。
     */
    String eventKey() {
        // Examples: status 18 gives "0", 20 gives "2", and 31 gives "l1".
        return status < 30 ? "" + (status - 18) : "l" + (status - 30);
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent refreshEvent) {
        // Every live instance receives each event; only the one whose key matches reloads.
        if (eventKey().equals(refreshEvent.getmMsg())) {
            request();
        }
    }

    /**
     * Reloads with the current status and filter values unchanged.
     */
    public void refreshNewOrder() {
        request();
    }

    /**
     * 筛选条件（FilterActivity 的结果）：空值表示不限，随后按新条件重新加载。
     */
    public void filter(String startTime, String endTime, String orderType) {
        // These also replace the times that came from the arguments. They live only in fields, so
        // the arguments still hold the original values.
        this.startTime = startTime;
        this.endTime = endTime;
        this.orderType = orderType;
        request();
    }

    private void request() {
        JSONObject object = new JSONObject();
        try {
            // The status goes out as a string, for example "30".
            object.put("status", "" + status);
            // put 一个 null 值即不带该字段
            object.put("start_time", startTime);
            object.put("end_time", endTime);
            object.put("order_type", orderType);
        } catch (JSONException e) {
            // The exception is only printed; the request is still sent with whatever was put
            // before it.
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/waimai/order/order/items", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse baseBean) {
                if (!"0".equals(baseBean.error)) {
                    // A non-zero error code leaves the current rows in place and posts no counts.
                    return;
                }
                // Cleared first so each answer replaces the rows instead of appending to them. For
                // example, order 1001 with amount 12.5 shows as "1001  type  ¥12.5  time".
                mAdapter.clear();
                for (Item item : baseBean.data.items) {
                    mAdapter.add(item.order_id + "  " + item.order_type + "  ¥" + item.amount + "  " + item.dateline);
                }
                // 各状态的订单数交给 OrderMangerFragment.onOrderCountChange
                EventBus.getDefault().post(baseBean.data.count);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // 失败时保留当前列表
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matched with the register in onCreateView; this stops events from reaching a fragment
        // whose list view is gone.
        EventBus.getDefault().unregister(this);
    }
}
