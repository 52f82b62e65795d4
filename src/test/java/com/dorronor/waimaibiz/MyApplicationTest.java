/*
 * Checks that starting the application copies the token and shop domain saved in Hawk into Api's
 * static fields and into the shared App instance. It also checks that a stored token of the wrong
 * type makes a start wipe the stored domain.
 */
package com.dorronor.waimaibiz;

import static org.junit.Assert.*;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    // stored token and SaaS domain are applied at start; an unreadable token wipes Hawk
    @Test
    public void startAppliesStoredTokenAndDomain() {
        // Api and App fields are static and outlive earlier tests, so they are put back to their
        // defaults before storage is filled.
        TestSupport.resetApi();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        Hawk.put("token", "t1");
        Hawk.put("app_domain", "shop1.vendor.example");
        Hawk.put("app_title", "一号店");
        Hawk.put("app_bizurl", "https://shop1.vendor.example");
        // Robolectric already ran onCreate with empty storage before the test, so it is called
        // again by hand once Hawk holds the values.
        app.onCreate();
        assertEquals("t1", Api.TOKEN);
        assertEquals("https://shop1.vendor.example/api.php", Api.BASE_URL);
        assertEquals(Api.BASE_URL, App.getInstance().getBaseUrl());
        assertEquals("t1", App.getInstance().getTOKEN());
        assertEquals("一号店", Api.title);
        assertEquals("https://shop1.vendor.example/biz/identify", Api.IDENTIFY);

        // An Integer under "token" is a value the start cannot use as the token string.
        Hawk.put("token", 5);
        app.onCreate();
        assertFalse(Hawk.contains("app_domain"));
    }
}
