/*
 * Robolectric tests of HttpRequestUtil against the test server from TestSupport. One callback
 * records a BizResponse on success or the integer code on failure, in arrival order.
 */
package com.biz.httputils;

import static com.dorronor.waimaibiz.TestSupport.waitFor;
import static org.junit.Assert.*;

import android.app.Activity;

import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.TestSupport;
import com.dorronor.waimaibiz.activity.*;
import com.dorronor.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestUtilTest {
    private final List<Object> results = new ArrayList<>();
    private final HttpRequestCallback cb = new HttpRequestCallback() {
        public void onSuccess(BizResponse r) { results.add(r); }
        public void onFailure(int code, String message) { results.add(code); }
    };

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.resetApi();
    }

    @Test
    public void expiredSessionOpensLoginOverTopActivity() {
        Hawk.put("token", "stale");
        Api.TOKEN = "stale";
        App.getInstance().setTOKEN("stale");
        Activity top = Robolectric.setupActivity(AdvanceOrderActivity.class);
        HttpRequestUtil.httpRequest("biz/shop/shop/index", "{}", cb);
        waitFor(top::isFinishing);
        assertEquals(NewLoginActivity.class.getName(), Shadows.shadowOf(top).getNextStartedActivity().getComponent().getClassName());
        assertTrue(results.isEmpty());
        assertEquals("", Api.TOKEN + App.getInstance().getTOKEN());
        assertFalse(Hawk.contains("token"));
    }

    @Test
    public void errorAnswersAndTransportFailures() {
        HttpRequestUtil.httpRequest("biz/account/login", "{\"mobile\":\"13800000000\",\"passwd\":\"bad\"}", cb);
        // Waiting on the list size works because each callback kind adds one entry per request.
        waitFor(() -> results.size() == 1);
        BizResponse r = (BizResponse) results.get(0);
        assertEquals("1", r.error);
        assertEquals("账号或密码错误", r.message);

        // Pointing the base URL at a path the server answers with 404 turns the next request into
        // onFailure with that status code.
        App.getInstance().setBaseUrl("https://api.vendor.example/none.php");
        HttpRequestUtil.httpRequest("biz/account/login", "{}", cb);
        waitFor(() -> results.size() == 2);
        assertEquals(404, results.get(1));
    }
}
