/*
 * Attaches a ShopManagerFragment to a bare FragmentActivity after logging in, then waits for its
 * turnover and order count. Next it shows that a pull-to-refresh that fails still leaves the
 * layout able to refresh again, this time under a second account. Last, it taps the four tiles:
 * two of them switch Api.isTangshi, one starts nothing and one opens AdvanceOrderActivity.
 */
package com.dorronor.waimaibiz.fragment;

import static com.dorronor.waimaibiz.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.TestSupport;
import com.dorronor.waimaibiz.activity.AdvanceOrderActivity;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.HttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopManagerFragmentTest {

    /**
     * Signs in with the given mobile and the fixed password and returns data.token from the
     * answer.
     */
    public static String login(String mobile) throws Exception {
        return new JSONObject(HttpUtils.postWithObserver("biz/account/login",
                "{\"mobile\":\"" + mobile + "\",\"passwd\":\"123456\"}").blockingFirst()).getJSONObject("data").getString("token");
    }

    @Test
    public void figuresLoadReloadOnPullAndTilesAct() throws Exception {
        TestSupport.startServer();
        TestSupport.resetApi();
        App.getInstance().setTOKEN(login("13800000000"));
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ShopManagerFragment f = new ShopManagerFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // "123.50" and "7" are the first shop's seeded figures; the wait is needed because the
        // fragment loads asynchronously.
        waitFor(() -> "123.50".equals(f.tvTurnover.getText().toString()));
        assertEquals("7", f.tvOrderCount.getText().toString());

        // A failed load ends the refresh, so the next pull reloads (here with another shop's session).
        App.getInstance().setBaseUrl("https://api.vendor.example/none.php");
        f.srlRefresh.autoRefresh();
        App.getInstance().setBaseUrl(Api.BASE_URL);
        App.getInstance().setTOKEN(login("13900000000"));
        // autoRefresh is retried until it returns true, which happens only once the failed refresh
        // has ended and the layout takes a new one.
        waitFor(() -> f.srlRefresh.autoRefresh());
        // The second account's shop has no takings, so the figures drop to "0.00" and "0".
        waitFor(() -> "0.00".equals(f.tvTurnover.getText().toString()));
        assertEquals("0", f.tvOrderCount.getText().toString());

        f.ivTangshi.performClick();
        assertTrue(Api.isTangshi);
        // Idling the main looper between taps runs the work each tap posted before the next tile
        // is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        f.ivWaimai.performClick();
        assertFalse(Api.isTangshi);
        shadowOf(Looper.getMainLooper()).idle();
        f.ivTime.performClick();
        // Tapping ivTime starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        f.ivYOrder.performClick();
        assertEquals(AdvanceOrderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // lets the debounced click listeners take clicks again in later tests
        shadowOf(Looper.getMainLooper()).idle();
    }
}
