/*
 * requestLocationPermission stores the current time under the key when no time is stored or the
 * stored one is at least ten minutes old. For example, a time stored 9 minutes ago stays
 * unchanged, while one stored exactly 10 minutes ago is overwritten. Allowing 5000 ms leaves room
 * for the time the test takes between calls.
 */
package com.dorronor.waimaibiz.utils;

import static org.junit.Assert.*;

import android.app.Activity;

import com.dorronor.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyUtilTest {

    @Test
    public void locationRequestTimeRecordedAtMostEveryTenMinutes() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        String key = Api.LAST_REQUEST_LOCATION_PERMISSION_TIME;
        // With the key deleted, Hawk.get returns the default 0, which stands for never having
        // asked.
        Hawk.delete(key);
        PrivacyPolicyUtil.requestLocationPermission(activity);
        assertTrue(System.currentTimeMillis() - Hawk.get(key, 0L) < 5000);

        long nineMinutesAgo = System.currentTimeMillis() - 9 * 60 * 1000;
        Hawk.put(key, nineMinutesAgo);
        PrivacyPolicyUtil.requestLocationPermission(activity);
        assertEquals(nineMinutesAgo, (long) Hawk.get(key, 0L));

        Hawk.put(key, System.currentTimeMillis() - 10 * 60 * 1000);
        PrivacyPolicyUtil.requestLocationPermission(activity);
        assertTrue(System.currentTimeMillis() - Hawk.get(key, 0L) < 5000);
    }
}
