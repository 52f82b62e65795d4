/*
 * Tests the password login screen, which receives a phone number as the "mobile" extra. It shows
 * the number and toasts on a blank password; on success it stores the token and opens the main
 * screen. An instance built without the extra closes from its back view.
 */
package com.dorronor.waimaibiz.activity;

import static com.dorronor.waimaibiz.activity.SplashActivityTest.*;
import static org.junit.Assert.*;

import android.content.Intent;

import com.dorronor.waimaibiz.*;
import com.dorronor.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopingActivityTest {

    // blank password toasts; success stores the token and opens the main screen; back closes
    @Test
    public void passwordLogin() {
        TestSupport.startServer();
        TestSupport.resetApi();
        ShopingActivity a = Robolectric.buildActivity(ShopingActivity.class,
                new Intent().putExtra("mobile", "13800000000")).setup().get();
        assertEquals("13800000000", a.tvLoginPhone.getText().toString());
        // Whitespace counts as blank, so two spaces still bring the toast.
        a.etLoginUserPwd.setText("  ");
        click(a.findViewById(R.id.bt_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        a.etLoginUserPwd.setText("123456");
        click(a.findViewById(R.id.bt_login));
        opens(a, MainActivity.class);
        assertFalse(Api.TOKEN.isEmpty());
        // The token from the answer must reach both Api and Hawk.
        assertEquals(Api.TOKEN, Hawk.get("token"));
        assertTrue(a.isFinishing());

        // Built without the extra, since the back view does not need a phone number.
        ShopingActivity b = Robolectric.setupActivity(ShopingActivity.class);
        click(b.findViewById(R.id.title_back));
        assertTrue(b.isFinishing());
    }
}
