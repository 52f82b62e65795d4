/*
 * Tests the order list tab of the main screen against the stub server. Its three child pages load
 * orders, the search and filter views start their screens, a filter result narrows the pages, and
 * RefreshEvent keys reload only the page they name. login, rows and clear come from
 * OrderMangerFragmentTest; the activity controller is kept so the test can move the screen through
 * its lifecycle.
 */
package com.dorronor.waimaibiz.fragment;

import static com.dorronor.waimaibiz.TestSupport.waitFor;
import static com.dorronor.waimaibiz.fragment.OrderMangerFragmentTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.FilterActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.OrderSearchActivity;
import com.dorronor.waimaibiz.model.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderListFragmentTest {

    @Test
    public void tabsLoadFilterHandsOnAndReloads() throws Exception {
        ActivityController<MainActivity> controller = login();
        MainActivity main = controller.get();
        click(main.findViewById(R.id.tv_tab_order_list));
        // Index 1 in the main fragment manager is the order list, the second tab of the bar.
        OrderListFragment f = (OrderListFragment) main.getSupportFragmentManager().getFragments().get(1);
        // Each page loads on its own, so the wait ends only when all three child fragments hold
        // rows.
        waitFor(() -> f.getChildFragmentManager().getFragments().stream().filter(p -> rows(p) != null && rows(p).getCount() > 0).count() == 3);
        List<Fragment> pages = f.getChildFragmentManager().getFragments();
        Fragment toOrder = pages.stream().filter(p -> p instanceof ToOrderFragment).findFirst().get();
        // Unfiltered, the ToOrderFragment page shows the stub's 3 orders.
        assertEquals(3, rows(toOrder).getCount());

        click(main.findViewById(R.id.tv_order_num));
        assertEquals(OrderSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.tv_filter));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FilterActivity.class.getName(), started.intent.getComponent().getClassName());
        // 筛选页盖住主界面：主界面暂停、停止；返回时重启，收到结果后恢复
        controller.pause().stop().restart();
        // The result asks for 2024-05-12 to 2024-05-20 and the order type "waimai".
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra(FilterActivity.INTENT_PARAM_START_TIME, "2024-05-12")
                .putExtra(FilterActivity.INTENT_PARAM_END_TIME, "2024-05-20")
                .putExtra(FilterActivity.INTENT_PARAM_ORDER_TYPE, "waimai"));
        controller.resume();
        // 进行中只剩 1014（外卖，05-13）；另两页没有符合的订单
        waitFor(() -> pages.stream().allMatch(p -> rows(p).getCount() == (p == toOrder ? 1 : 0)));
        assertTrue(rows(toOrder).getItem(0).toString().startsWith("1014"));

        // 切走再切回：当前页按原筛选重新加载
        clear(toOrder);
        click(main.findViewById(R.id.tv_tab_order_manager));
        click(main.findViewById(R.id.tv_tab_order_list));
        waitFor(() -> rows(toOrder).getCount() == 1);

        // 事件键："l0" 只刷新进行中页，"2" 刷新订单管理第 3 页
        Fragment managerPage = ((OrderMangerFragment) main.getSupportFragmentManager().getFragments().get(0)).getmFragmentList().get(2);
        // The third page of the order manager starts with 2 rows from the stub.
        waitFor(() -> rows(managerPage).getCount() == 2);
        clear(managerPage);
        clear(toOrder);
        EventBus.getDefault().post(new RefreshEvent("l0"));
        waitFor(() -> rows(toOrder).getCount() == 1);
        // Key "l0" leaves the manager page empty, so it reached only the order list page.
        assertEquals(0, rows(managerPage).getCount());
        EventBus.getDefault().post(new RefreshEvent("2"));
        waitFor(() -> rows(managerPage).getCount() == 2);

        // A recreated view keeps the same three pages.
        main.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        assertEquals(3, f.viewPager.getAdapter().getCount());
        // Ends the activity that login's controller started, so its screens are torn down before
        // the next test.
        controller.pause().stop().destroy();
    }
}
