/*
 * Exercises the HttpUtils request helpers against the stub server. Two callbacks record every hook
 * they receive as a string in ev, so the assertions check both the server's answer and the order
 * in which the hooks fire. The first test covers activation through initApp, postUrl with a
 * dialog, a file upload and postUrlWithBaseResponse, after a login. The second test never logs in,
 * so the session is missing. It then covers an unknown URL and a device with no network, where the
 * helpers fail without sending anything.
 */
package com.dorronor.waimaibiz.utils;

import static com.dorronor.waimaibiz.TestSupport.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dorronor.waimaibiz.TestSupport;
import com.dorronor.waimaibiz.model.Api;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so ev starts empty in each one.
     */
    private final List<String> ev = new ArrayList<>();
    private final OnRequestSuccessCallback cb = new OnRequestSuccessCallback() {
        // A success entry reads "url=answer", so assertions can match both the path and the body.
        public void onSuccess(String url, String r) { ev.add(url + "=" + r); }
        public void onBeforeAnimate() { ev.add("before"); }
        public void onErrorAnimate() { ev.add("error"); }
    };
    private final OnRequestSuccess rs = new OnRequestSuccess() {
        public void onBeforeAnimate() { ev.add("before"); }
        public void convert(String body, String url) throws Exception {
            ev.add(body);
            // Throwing for a body that contains "401" in quotes makes the expired-session answer
            // take the failure path.
            if (body.contains("\"401\"")) throw new Exception("expired");
        }
        public void onErrorAnimate() { ev.add("error"); }
        public void onFailure(Exception e) { ev.add("failure " + e.getMessage()); }
        public void onAfter() { ev.add("after"); }
    };

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.resetApi();
    }

    @Test
    public void eachCallHandsBackTheServerAnswer() throws Exception {
        String login = HttpUtils.postWithObserver("biz/account/login", "{\"mobile\":\"13800000000\",\"passwd\":\"123456\"}").blockingFirst();
        Api.TOKEN = new JSONObject(login).getJSONObject("data").getString("token");

        HttpUtils.initApp(ctx, "https://activation.example/saas/index.php", "shop1", false, cb);
        // initApp adds only its success entry, with no "before" hook.
        waitFor(() -> ev.size() == 1);
        assertTrue(ev.get(0).contains("\"domain\":\"shop1.vendor.example\""));

        HttpUtils.postUrl(ctx, "biz/shop/shop/index", null, true, cb);
        // With the dialog flag true, postUrl adds "before" and then the success entry, giving
        // indexes 1 and 2.
        waitFor(() -> ev.size() == 3);
        assertTrue(ev.get(1).equals("before") && ev.get(2).startsWith("biz/shop/shop/index=") && ev.get(2).contains("一号店"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        HttpUtils.postUrlWithFile(ctx, "biz/shop/shop/index", "", File.createTempFile("pic", ".png").getPath(), false, cb);
        // The upload adds another "before" and success pair, so the log grows from 3 to 5 entries.
        waitFor(() -> ev.size() == 5);
        assertTrue(ev.get(4).contains("123.50"));

        ev.clear();
        HttpUtils.postUrlWithBaseResponse(ctx, "biz/shop/shop/index", "{}", false, rs);
        waitFor(() -> ev.contains("after"));
        // Success through rs gives exactly "before", the body and "after", with no error or
        // failure hook.
        assertEquals(3, ev.size());
        assertTrue(ev.get(1).contains("\"order_count\":\"7\""));
    }

    @Test
    public void errorsAndNoNetwork() {
        // Expired session: convert throws, so onErrorAnimate, onFailure, onAfter.
        HttpUtils.postUrlWithBaseResponse(ctx, "biz/shop/shop/index", "{}", false, rs);
        waitFor(() -> ev.contains("after"));
        // subList(2, 5) skips entries 0 and 1, which are "before" and the body handed to convert.
        assertEquals(asList("error", "failure expired", "after"), ev.subList(2, 5));

        // 404: toast and onErrorAnimate, no onFailure.
        Api.BASE_URL = "https://api.vendor.example/none.php";
        ev.clear();
        HttpUtils.postUrl(ctx, "x", "", false, cb);
        waitFor(() -> ev.size() == 2);
        HttpUtils.postUrlWithBaseResponse(ctx, "x", "", false, rs);
        waitFor(() -> ev.contains("after"));
        // postUrl gives "before" and "error"; postUrlWithBaseResponse gives "before", "error" and
        // "after", without calling onFailure.
        assertEquals(asList("before", "error", "before", "error", "after"), ev);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());

        // No network: postUrl calls onErrorAnimate at once, initApp only toasts.
        Shadows.shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ev.clear();
        HttpUtils.postUrl(ctx, "x", "", false, cb);
        // No waitFor is needed here: with no active network, onErrorAnimate runs synchronously and
        // "before" is never called.
        assertEquals(asList("error"), ev);
        assertEquals("当前无网络", ShadowToast.getTextOfLatestToast());
        HttpUtils.initApp(ctx, "https://activation.example/saas/index.php", "shop1", false, cb);
        assertEquals("当前网络异常", ShadowToast.getTextOfLatestToast());
        // Offline, initApp only shows a toast and adds nothing to ev.
        assertEquals(1, ev.size());
    }
}
