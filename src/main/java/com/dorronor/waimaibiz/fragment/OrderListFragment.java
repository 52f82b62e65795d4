/*
 * Shows three order-list pages behind a fixed tab strip and a view pager, and opens a search or
 * filter screen from two header views. onCreateView inflates and binds the view. onActivityCreated
 * then runs initData, which builds the pages and wires the tabs, so the bound fields must already
 * exist. When the fragment is shown again it posts a refresh event naming the selected tab. A
 * filter result is handed to every page.
 */
package com.dorronor.waimaibiz.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.FilterActivity;
import com.dorronor.waimaibiz.activity.OrderSearchActivity;
import com.dorronor.waimaibiz.adapter.OrderListFragmentAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderListFragment extends BaseFragment {
    TabLayout tableLayout;
    ViewPager viewPager;
    int day;
    private List<Fragment> mFragmentList = new ArrayList<>();
    int year;
    private OrderListFragmentAdapter mAdapter;
    int month;
    /**
     * Matched in onActivityResult to tell the filter screen's result apart from other results.
     */
    private static final int REQUEST_CODE_FILTER = 18;

    /**
     * Passed to the adapter together with mFragmentList, so the titles keep the same order as the
     * pages added in initData.
     */
    CharSequence[] titles = {"进行中", "已退款", "已取消"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against container.
        View view = inflater.inflate(R.layout.fragment_order_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        // A recreated view keeps the pages that the child fragment manager still holds.
        if (mFragmentList.isEmpty()) {
            mFragmentList.add(new ToOrderFragment());
            mFragmentList.add(new CompletedFragment());
            mFragmentList.add(new CancelFragment());
        }
        mAdapter = new OrderListFragmentAdapter(getChildFragmentManager(), titles, mFragmentList);
        viewPager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps every page alive once created, so switching tabs
        // does not rebuild a page.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter must be set
        // first.
        tableLayout.setupWithViewPager(viewPager);
        tableLayout.setTabMode(TabLayout.MODE_FIXED);// 设置table样式...固定模式
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            int selectedTabPosition = tableLayout.getSelectedTabPosition();
            // The event id is "l" followed by the tab index; the second tab gives "l1".
            // OrderMangerFragment posts bare indices such as "1".
            EventBus.getDefault().post(new RefreshEvent("l" + selectedTabPosition));
        }
    }

    /**
     * Bound by the binder to both header views; the ids are compared against the same
     * com.wmyun.biz.R class the binder uses.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case com.wmyun.biz.R.id.tv_order_num:
                //搜索
                intent.setClass(getActivity(), OrderSearchActivity.class);
                startActivity(intent);
                break;
            case com.wmyun.biz.R.id.tv_filter:
                //筛选
                startActivityForResult(new Intent(getContext(),FilterActivity.class),REQUEST_CODE_FILTER);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the pages as they are. The same three extras are
        // read again for each page, and a missing extra is passed as null.
        if (requestCode == REQUEST_CODE_FILTER && resultCode == Activity.RESULT_OK) {
            // 筛选条件交给三个订单页，各页按条件重新加载
            for (Fragment fragment : mFragmentList) {
                ((WaiMaiOrderListFragment) fragment).filter(data.getStringExtra(FilterActivity.INTENT_PARAM_START_TIME),
                        data.getStringExtra(FilterActivity.INTENT_PARAM_END_TIME), data.getStringExtra(FilterActivity.INTENT_PARAM_ORDER_TYPE));
            }
        }
    }
}
