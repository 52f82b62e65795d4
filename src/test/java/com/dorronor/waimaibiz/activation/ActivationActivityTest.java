/*
 * Drives the activation screen against the stub server: a code is typed and submitted, then the
 * test checks what the screen stores and which screen, dialog or toast follows. The codes map to
 * the stub's answers. "shop1" resolves to a shop domain, "old5" brings a dialog whose button opens
 * a download address, and "nope" is unknown.
 */
package com.dorronor.waimaibiz.activation;

import static com.dorronor.waimaibiz.activity.SplashActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dorronor.waimaibiz.*;
import com.dorronor.waimaibiz.activity.NewLoginActivity;
import com.dorronor.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ActivationActivityTest {
    ActivationActivity a;

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.resetApi();
        a = Robolectric.setupActivity(ActivationActivity.class);
    }

    void submit(String code) {
        ((EditText) a.findViewById(R.id.mEtActivationCode)).setText(code);
        click(a.findViewById(R.id.mTvSubmit));
    }

    // a good code stores the domain and opens the login screen
    @Test
    public void goodCodeStoresDomain() {
        // The stored domain must also be applied at once, so BASE_URL changes without a restart.
        submit("shop1");
        opens(a, NewLoginActivity.class);
        assertEquals("shop1.vendor.example", Hawk.get("app_domain"));
        assertEquals("https://shop1.vendor.example/api.php", Api.BASE_URL);
        assertTrue(a.isFinishing());
    }

    @Test
    public void mismatchDialogAndServerError() {
        submit("old5");
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The dialog case must leave no domain stored, so this is checked before the button is
        // tapped.
        assertNull(Hawk.get("app_domain"));
        // The positive button starts a plain ACTION_VIEW intent for the download address, not a
        // screen of the app.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://shop2.vendor.example/download.apk", open.getDataString());

        // The same activity takes a second code, because it stayed open after the dialog.
        submit("nope");
        TestSupport.waitFor(() -> "激活码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code only shows the server's message as a toast; no screen is started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
