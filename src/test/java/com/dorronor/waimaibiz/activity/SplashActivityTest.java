/*
 * Tests the splash screen's consent flow and holds helpers that other screen tests import
 * statically. On a first launch a privacy dialog appears. Agreeing stores the flag, runs the
 * analytics init and opens login after a delay; refusing finishes the screen without storing the
 * flag. With the flag, a token and a stored domain, the splash skips the dialog, applies the
 * domain and opens the main screen.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.text.*;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorronor.waimaibiz.*;
import com.dorronor.waimaibiz.dialog.PrivacyProtocolDialog;
import com.dorronor.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;
import com.umeng.commonsdk.UMConfigure;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Host of the agreement links that the server hands out; tests compare full page addresses
     * against it.
     */
    public static final String H = "https://www.privacy-host.example/";

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.resetApi();
    }

    /**
     * Waits until the activity starts any screen, then takes that intent and checks its target
     * class, so the next call sees the screen started after it.
     */
    public static void opens(Activity a, Class<?> screen) {
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(screen.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // idling releases the binders' static click debounce, which a reset looper would keep
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the click of the i-th ClickableSpan in the view's text and returns the url extra of the
     * web view screen it starts.
     */
    public static String link(Activity a, TextView tv, int i) {
        ((Spanned) tv.getText()).getSpans(0, tv.length(), ClickableSpan.class)[i].onClick(tv);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(IdentifyWebViewActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("url");
    }

    /**
     * Returns the consent dialog once the splash shows it; other dialogs do not end the wait.
     */
    static Dialog consent() {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyProtocolDialog);
        return ShadowDialog.getLatestDialog();
    }

    // consent with the server's links, which open the web page; agree -> login after 3 s
    @Test
    public void firstLaunchAgreeOpensLogin() {
        SplashActivity a = Robolectric.setupActivity(SplashActivity.class);
        Dialog d = consent();
        TextView head = d.findViewById(R.id.tv_head);
        // Each link call takes its own started intent, so span 1 can be checked before span 0.
        assertEquals(H + "policy.html", link(a, head, 1));
        assertEquals(H + "protocol.html", link(a, head, 0));
        // The web view screen is started on its own to check that it loads the url it is given.
        Activity w = Robolectric.buildActivity(IdentifyWebViewActivity.class,
                new Intent().putExtra("url", H + "protocol.html")).setup().get();
        assertEquals(H + "protocol.html", shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());

        click(d.findViewById(R.id.tv_yes));
        assertTrue(Hawk.get(Api.POLICY_AGREED, false));
        // Agreeing must also have run the UMConfigure init.
        assertTrue(UMConfigure.getInitStatus());
        long start = System.currentTimeMillis();
        opens(a, NewLoginActivity.class);
        // Login opens after a delay, so more than 2.5 s must pass between the tap and the start;
        // an earlier start fails this.
        assertTrue(System.currentTimeMillis() - start > 2500);
        assertTrue(a.isFinishing());
    }

    @Test
    public void refuseClosesWithoutAgreement() {
        SplashActivity a = Robolectric.setupActivity(SplashActivity.class);
        click(consent().findViewById(R.id.tv_no));
        assertTrue(a.isFinishing());
        // Refusing leaves no flag, so the next launch asks again.
        assertFalse(Hawk.contains(Api.POLICY_AGREED));
    }

    // agreed before, token and domain stored: no dialog, the domain is applied, main screen opens
    @Test
    public void agreedWithTokenOpensMain() {
        Hawk.put(Api.POLICY_AGREED, true);
        Hawk.put("app_domain", "shop1.vendor.example");
        Hawk.put("app_title", "一号店");
        Hawk.put("app_bizurl", "https://shop1.vendor.example");
        Api.TOKEN = "t1";
        SplashActivity a = Robolectric.setupActivity(SplashActivity.class);
        opens(a, MainActivity.class);
        // No dialog at all shows that the stored flag skipped consent.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("https://shop1.vendor.example/api.php", Api.BASE_URL);
        assertEquals("https://shop1.vendor.example/biz/identify", Api.IDENTIFY);
    }
}
