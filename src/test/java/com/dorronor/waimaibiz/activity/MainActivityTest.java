/*
 * Tests the main screen against the stub server using a real login token. The bottom bar's three
 * tabs swap fragments in one container, and a token the server rejects sends the user to login and
 * clears the stored token. The test object subscribes to the default EventBus to record the keys
 * that tab switches post in RefreshEvents.
 */
package com.dorronor.waimaibiz.activity;

import static com.dorronor.waimaibiz.activity.SplashActivityTest.*;
import static org.junit.Assert.*;

import androidx.fragment.app.Fragment;

import com.biz.httputils.*;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.*;
import com.dorronor.waimaibiz.model.*;
import com.orhanobut.hawk.Hawk;

import java.util.*;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Messages of the RefreshEvents posted while this object is registered, in the order they
     * arrive.
     */
    final List<String> events = new ArrayList<>();
    String token;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.resetApi();
    }

    @Subscribe
    public void onRefresh(RefreshEvent e) {
        events.add(e.getmMsg());
    }

    /**
     * Sets the token in Hawk, in Api and in the App instance, so all three agree before a screen
     * is built.
     */
    void useToken(String t) {
        Hawk.put("token", t);
        Api.TOKEN = t;
        App.getInstance().setTOKEN(t);
    }

    // three fragments in one container; the bar switches them by hide/show, so onHiddenChanged runs
    @Test
    public void tabsSwitchByHideShow() {
        // Logs in straight through the HTTP helper to get a token the stub accepts; waitFor keeps
        // idling the main looper until the callback stores it.
        HttpRequestUtil.httpRequest("biz/account/login", "{\"mobile\":\"13800000000\",\"passwd\":\"123456\"}",
                new HttpRequestCallback() {
                    public void onSuccess(BizResponse r) { token = r.data.token; }
                    public void onFailure(int code, String msg) { }
                });
        TestSupport.waitFor(() -> token != null);
        useToken(token);
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        // Registered only after setup, so events from building the first tab are not recorded. The
        // finally block unregisters so that later tests leave no stale subscriber behind.
        EventBus.getDefault().register(this);
        try {
            List<Fragment> f = a.getSupportFragmentManager().getFragments();
            assertEquals(3, f.size());
            assertTrue(!f.get(0).isHidden() && f.get(1).isHidden() && f.get(2).isHidden());
            click(a.findViewById(R.id.tv_tab_order_list));
            assertTrue(f.get(0).isHidden() && !f.get(1).isHidden());
            // The first event after switching to the order list carries the key "l0".
            assertEquals("l0", events.get(0));
            click(a.findViewById(R.id.tv_tab_shop));
            assertTrue(f.get(1).isHidden() && !f.get(2).isHidden());
            click(a.findViewById(R.id.tv_tab_order_manager));
            assertTrue(!f.get(0).isHidden() && f.get(2).isHidden());
            // Returning to the first tab ends with the key "0".
            assertEquals("0", events.get(events.size() - 1));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    // Through the main screen: an expired token sends the user to the login screen
    @Test
    public void expiredSessionOpensLogin() {
        // The stub rejects "expired", so a request made by the main screen leads to login.
        useToken("expired");
        MainActivity a = Robolectric.setupActivity(MainActivity.class);
        opens(a, NewLoginActivity.class);
        // The rejection clears the token both in Api and in Hawk.
        assertEquals("", Api.TOKEN);
        assertFalse(Hawk.contains("token"));
    }
}
