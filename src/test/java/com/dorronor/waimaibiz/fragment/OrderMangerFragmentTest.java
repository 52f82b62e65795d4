/*
 * Robolectric checks of the order-manager fragment inside a logged-in MainActivity. Each test
 * starts with a fresh login: setUp calls login, which starts the stub server through TestSupport,
 * signs in, stores the token and only then builds MainActivity, so the first order requests carry
 * the session. The first test covers the fragment's five order-list pages, its header counts and
 * dot, the header buttons, reloads after a tab switch or refreshNewOrder, and a view rebuilt by
 * detach and attach. The second test posts a counts map on EventBus and checks how the header
 * parses it.
 */
package com.dorronor.waimaibiz.fragment;

import static com.dorronor.waimaibiz.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import androidx.fragment.app.Fragment;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.TestSupport;
import com.dorronor.waimaibiz.activity.AdvanceOrderActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.utils.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class OrderMangerFragmentTest {
    MainActivity main;

    /** Logs in the seed's shop and opens the main screen. */
    static ActivityController<MainActivity> login() throws Exception {
        TestSupport.startServer();
        TestSupport.resetApi();
        // blockingFirst waits for the login answer, and data.token from it becomes the app token
        // before any screen asks for data.
        App.getInstance().setTOKEN(new JSONObject(HttpUtils.postWithObserver("biz/account/login",
                "{\"mobile\":\"13800000000\",\"passwd\":\"123456\"}").blockingFirst()).getJSONObject("data").getString("token"));
        // setup() drives the activity through create, start and resume, so the fragments already
        // exist when the caller gets it.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    static ListAdapter rows(Fragment page) {
        // The cast assumes every page is a WaiMaiOrderListFragment; the adapter is null until the
        // list is bound, which is why the waits check for null first.
        return ((WaiMaiOrderListFragment) page).lvOrder.getAdapter();
    }

    static void clear(Fragment page) {
        ((ArrayAdapter<?>) rows(page)).clear();
    }

    static void click(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    @Before
    public void setUp() throws Exception {
        main = login().get();
    }

    @Test
    public void pagesHeadersCountsScreensAndReloads() {
        // The cast relies on the order-manager fragment being the first fragment in the activity's
        // manager.
        OrderMangerFragment f = (OrderMangerFragment) main.getSupportFragmentManager().getFragments().get(0);
        // Index i holds the expected leading order id of page i in getmFragmentList; each row's
        // text must start with it.
        String[] firstIds = {"1001", "1004", "1006", "1008", "1010"};
        for (int i = 0; i < 5; i++) {
            Fragment page = f.getmFragmentList().get(i);
            // Pages fill asynchronously, so the test waits for an adapter with rows before reading
            // row 0.
            waitFor(() -> rows(page) != null && rows(page).getCount() > 0);
            assertTrue(rows(page).getItem(0).toString().startsWith(firstIds[i]));
        }
        // These counts are the stub seed's figures for this shop; they hold only after the pages
        // above have loaded.
        assertEquals("3", f.tvReceiveNum.getText().toString());
        assertEquals("2", f.tvBackOrderNum.getText().toString());
        assertEquals(View.VISIBLE, f.ivReadPoint.getVisibility());

        // Tapping the reminder tab moves the pager to index 3 and makes that tab the only selected
        // one.
        click(f.llReminderOrder);
        assertEquals(3, f.viewPage.getCurrentItem());
        assertTrue(f.llReminderOrder.isSelected() && !f.llReceiveOrder.isSelected());

        click(f.ivScan);
        // getNextStartedActivity pops the intent it returns, so each check sees only the activity
        // started by the click just before it.
        assertEquals(ScanOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(f.rightSecondTv);
        assertEquals(AdvanceOrderActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // 切走再切回：当前页（第 4 页）重新加载
        Fragment current = f.getmFragmentList().get(3);
        clear(current);
        click(main.findViewById(R.id.tv_tab_order_list));
        click(main.findViewById(R.id.tv_tab_order_manager));
        // The page was emptied above, so reaching 2 rows proves the tab switch made the current
        // page fetch again.
        waitFor(() -> rows(current).getCount() == 2);

        Fragment first = f.getmFragmentList().get(0);
        clear(first);
        f.refreshNewOrder();
        // Three rows matches the receive count of 3 checked earlier.
        waitFor(() -> rows(first).getCount() == 3);

        // A recreated view keeps the same five pages.
        main.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        assertEquals(5, f.viewPage.getAdapter().getCount());
        // assertSame shows that the list kept the same page instance instead of creating new ones.
        assertSame(first, f.getmFragmentList().get(0));
    }

    @Test
    public void countParsingAndDot() {
        OrderMangerFragment f = (OrderMangerFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The test waits until the first load has shown the dot, so hiding it later can only come
        // from the posted map.
        waitFor(() -> f.ivReadPoint.getVisibility() == View.VISIBLE);
        HashMap<String, String> counts = new HashMap<>();
        counts.put("wait_jiedan", "");
        counts.put("wait_pei", "12");
        counts.put("yuding", "0");
        // The assertions right after post rely on the subscriber having run before post returns.
        EventBus.getDefault().post(counts);
        // An empty value is shown as "0".
        assertEquals("0", f.tvReceiveNum.getText().toString());
        assertEquals("12", f.tvSendOrderNum.getText().toString());
        assertEquals("0", f.tvBackOrderNum.getText().toString());
        assertEquals(View.GONE, f.ivReadPoint.getVisibility());
        counts.put("yuding", "x");
        EventBus.getDefault().post(counts);
        // With yuding set to the non-number "x", the dot stays GONE and nothing throws.
        assertEquals(View.GONE, f.ivReadPoint.getVisibility());
    }
}
