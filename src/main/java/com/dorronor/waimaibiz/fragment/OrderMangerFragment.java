/*
 * Shows order management as five order-category tabs over a pager, with header buttons that open
 * the scan screen and the advance-order screen. onCreateView binds the views and registers the
 * fragment on the default EventBus. onActivityCreated then builds the five list pages.
 * onDestroyView unregisters and unbinds, so both pair with the view's lifetime. A count map
 * received from the bus fills the tab badges, and showing the fragment again posts a refresh event
 * for the current page.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.AdvanceOrderActivity;
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.adapter.OrderFragmentAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.widget.NoSlideViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderMangerFragment extends BaseFragment {
    TextView titleName;
    LinearLayout llReceiveOrder;
    LinearLayout llSendOrder;
    LinearLayout llTakeOrder;
    LinearLayout llReminderOrder;
    LinearLayout llBackOrder;
    NoSlideViewPager viewPage;
    /**
     * Index of the last selected page, posted by onHiddenChanged; it starts at 0 because the first
     * page is shown without an onPageSelected call.
     */
    int currentPage = 0;
    private OrderFragmentAdapter mFragmentAdapter;
    ImageView ivScan;
    TextView rightTv;
    TextView rightSecondTv;
    ImageView ivReadPoint;

    TextView tvReceiveNum;
    TextView tvSendOrderNum;
    TextView tvTakeOrderNum;
    TextView tvReminderOrderNum;
    TextView tvBackOrderNum;
    /**
     * Unbinder returned by ButterKnife.bind and released in onDestroyView; a second unbind throws.
     */
    private Unbinder bind;
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Returns the field itself, so a caller sees and can change the same list the adapter was
     * given.
     */
    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    public NoSlideViewPager getViewPage() {
        return viewPage;
    }

    public void setViewPage(NoSlideViewPager viewPage) {
        this.viewPage = viewPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_manager, null);
        bind = ButterKnife.bind(this, view);
        // Registration is paired with unregister in onDestroyView; EventBus throws if the same
        // subscriber registers twice.
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * No thread mode is set, so the event is delivered on the posting thread; these view writes
     * need the map to be posted from the main thread.
     */
    @Subscribe
    public void onOrderCountChange(HashMap<String,String> pMap){
        // A missing or empty count shows "0", and any other string is shown unchanged; for example
        // {"wait_jiedan": "3"} shows 3, while no "refund" key shows 0.
        tvReceiveNum.setText(validateOrderCount(pMap.get("wait_jiedan")));
        tvSendOrderNum.setText(validateOrderCount(pMap.get("wait_pei")));
        tvTakeOrderNum.setText(validateOrderCount(pMap.get("wait_ziti")));
        tvReminderOrderNum.setText(validateOrderCount(pMap.get("cui")));
        tvBackOrderNum.setText(validateOrderCount(pMap.get("refund")));

        // The dot is shown only when Utils.parseInt of the "yuding" value is above zero; any other
        // result hides it.
        int advanceOrderCount = Utils.parseInt(pMap.get("yuding"));
        ivReadPoint.setVisibility(advanceOrderCount>0?View.VISIBLE:View.GONE);
    }

    /**
     * Turns null or "" into "0" and returns any other text as it is.
     */
    private String validateOrderCount(String pS) {
        return TextUtils.isEmpty(pS)?"0":pS;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }


    private void initData() {
        ivScan.setImageResource(R.mipmap.ic_scan);
        rightTv.setText(R.string.录单);
        titleName.setText(R.string.订单管理);
        rightSecondTv.setText("预订单");
        rightSecondTv.setVisibility(View.VISIBLE);
        // Page i uses code 18 + i; this order must match the positions in checked() and the header
        // clicks in onClick.
        // A recreated view keeps the pages that the child fragment manager still holds.
        if (mFragmentList.isEmpty()) {
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(18, null, null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(19, null, null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(20, null, null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(21, null, null));
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(22, null, null));
        }
        mFragmentAdapter = new OrderFragmentAdapter(getChildFragmentManager(), mFragmentList);
        viewPage.setAdapter(mFragmentAdapter);
        // With five pages, a limit of 4 keeps every page alive once created, so switching tabs
        // does not rebuild a list.
        viewPage.setOffscreenPageLimit(4);
        // Keeps currentPage and the tab highlight in step with the pager whenever the page
        // changes, including changes made by setCurrentItem in onClick.
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                checked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // onPageSelected does not fire when the pager is already on page 0, so checked(0) sets the
        // first highlight directly.
        viewPage.setCurrentItem(0, false);
        checked(0);
    }

    /**
     * Marks only the header at position as selected; a position outside 0 to 4 clears all five.
     */
    public void checked(int position) {
        llReceiveOrder.setSelected(position == 0);
        llSendOrder.setSelected(position == 1);
        llTakeOrder.setSelected(position == 2);
        llReminderOrder.setSelected(position == 3);
        llBackOrder.setSelected(position == 4);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Posts the page index as text; the third tab gives "2".
            EventBus.getDefault().post(new RefreshEvent("" + currentPage));
        }
    }

    /**
     * A header tab moves the pager without animation and highlights itself directly. If the page
     * actually changes, onPageSelected also updates currentPage.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // title_back is compared through com.wmyun.biz.R, the same class the binder used for
            // this listener.
            case com.wmyun.biz.R.id.title_back:
                intent.setClass(getActivity(), ScanOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.right_second_tv:
                intent.setClass(getActivity(), AdvanceOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_receive_order:
                viewPage.setCurrentItem(0, false);
                checked(0);
                break;
            case R.id.ll_send_order:
                viewPage.setCurrentItem(1, false);
                checked(1);
                break;
            case R.id.ll_take_order:
                viewPage.setCurrentItem(2, false);
                checked(2);
                break;
            case R.id.ll_reminder_order:
                viewPage.setCurrentItem(3, false);
                checked(3);
                break;
            case R.id.ll_back_order:
                viewPage.setCurrentItem(4, false);
                checked(4);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind stops the bus from delivering count maps once the labels
        // they write to are about to be set to null.
        EventBus.getDefault().unregister(this);
        bind.unbind();
    }

    /**
     * Needs initData to have filled the list first, because get(0) throws on an empty list. Only
     * the first page, created with 18, is told to refresh.
     */
    public void refreshNewOrder(){
        Fragment fragment = mFragmentList.get(0);
        if(fragment instanceof WaiMaiOrderListFragment){
            ((WaiMaiOrderListFragment)fragment).refreshNewOrder();
        }
    }
}
