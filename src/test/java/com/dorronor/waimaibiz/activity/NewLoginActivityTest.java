/*
 * Tests the login screen, which takes an activation code, a phone number and a password, with an
 * agreement checkbox, and talks to the stub server. Activation and login run from one tap. The
 * code resolves the shop domain, the account login stores the token and credentials, and the
 * account decides whether the main screen or the identify web page opens. Empty fields and an
 * unticked box are answered at once by toasts.
 */
package com.dorronor.waimaibiz.activity;

import static com.dorronor.waimaibiz.activity.SplashActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.dorronor.waimaibiz.*;
import com.dorronor.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class NewLoginActivityTest {
    NewLoginActivity a;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.resetApi();
        // Cleared so a test can tell when the screen sets the protocol link again.
        Api.protocol = null;
        a = Robolectric.setupActivity(NewLoginActivity.class);
    }

    /**
     * Fills every field and sets the box before tapping login, so each call states the whole form.
     */
    void login(String code, String phone, String pwd, boolean tick) {
        a.cetActivation.setText(code);
        a.cetPhone.setText(phone);
        a.cetPasswd.setText(pwd);
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(tick);
        click(a.btnLogin);
    }

    // activation stores the domain, login stores the account, a verified shop opens the main screen
    @Test
    public void activateAndLoginOpensMain() {
        login("shop1", "13800000000", "123456", true);
        opens(a, MainActivity.class);
        assertEquals("shop1.vendor.example", Hawk.get("app_domain"));
        assertEquals("https://shop1.vendor.example/api.php", Api.BASE_URL);
        // The phone and password are kept in Hawk as they were typed.
        assertEquals("13800000000", Hawk.get("mobile"));
        assertEquals("123456", Hawk.get("password"));
        assertFalse(Api.TOKEN.isEmpty());
        assertEquals(Api.TOKEN, Hawk.get("token"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // The protocol link is set after login without blocking it, so the test waits for it
        // rather than asserting it at once.
        TestSupport.waitFor(() -> (H + "service.html").equals(Api.protocol));
    }

    @Test
    public void unverifiedShopOpensIdentify() {
        // 13900000000 is the stub account whose shop is not verified. Its next screen gets the
        // IDENTIFY address built on the shop's domain as its url extra.
        login("shop1", "13900000000", "123456", true);
        // peek leaves the intent in place, so opens can still take it and check its target after
        // the extra is read.
        TestSupport.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent i = shadowOf(a).peekNextStartedActivity();
        assertEquals("https://shop1.vendor.example/biz/identify", i.getStringExtra("url"));
        opens(a, IdentifyWebViewActivity.class);
    }

    @Test
    public void wrongCodeAndVersionMismatch() {
        login("nope", "13800000000", "123456", true);
        TestSupport.waitFor(() -> "激活码不存在".equals(ShadowToast.getTextOfLatestToast()));
        login("old5", "13800000000", "123456", true);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The dialog stops the flow before the domain is stored or any screen opens.
        assertNull(Hawk.get("app_domain"));
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsToast() {
        // These checks run without waitFor, so the form is validated during the click itself.
        login("", "13800000000", "123456", true);
        assertEquals("企业编号不能为空", ShadowToast.getTextOfLatestToast());
        login("shop1", "", "123456", true);
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        login("shop1", "13800000000", "", true);
        // The empty password case is checked by count rather than by text: it must make the third
        // toast.
        assertEquals(3, ShadowToast.shownToastCount());
        // With every field filled, only the unticked box blocks the login.
        login("shop1", "13800000000", "123456", false);
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
    }

    // eye icon, the two screens, the agreement view's links
    @Test
    public void eyeScreensAndLinks() {
        // Each tap on the eye icon toggles its selection and the password input type; a second tap
        // restores the original type.
        int pwd = a.cetPasswd.getInputType();
        click(a.ivExpress);
        assertTrue(a.ivExpress.isSelected());
        assertNotEquals(pwd, a.cetPasswd.getInputType());
        click(a.ivExpress);
        assertEquals(pwd, a.cetPasswd.getInputType());
        click(a.tvForgetPwd);
        opens(a, ForgetPasswordActivity.class);
        click(a.tvEnter);
        opens(a, RegisterActivity.class);
        // The agreement links are written to Hawk once the server answers, so the test waits for
        // the privacy policy entry before tapping them.
        TestSupport.waitFor(() -> Hawk.contains(Api.PRIVACY_POLICY));
        // Span 0 opens the protocol page and span 1 the policy page, both in the web view screen.
        assertEquals(H + "protocol.html", link(a, a.findViewById(R.id.tv_agreement), 0));
        assertEquals(H + "policy.html", link(a, a.findViewById(R.id.tv_agreement), 1));
    }
}
