/*
 * Opens the stored privacy policy or user agreement page in IdentifyWebViewActivity, starts the
 * crash-report, analytics and push SDKs, and throttles a stored location-permission timestamp. The
 * two page URLs and the timestamp live in Hawk under keys from Api, so Hawk must be initialised
 * first; a URL never saved is passed to the page as an empty string.
 */
package com.dorronor.waimaibiz.utils;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class PrivacyPolicyUtil {

    /**
     * The context must be able to start an activity; a non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    public static void checkPrivacyPolicyDetail(Context baseContext) {
        Intent intent = new Intent(baseContext, IdentifyWebViewActivity.class);
        intent.putExtra("url", Hawk.<String>get(Api.PRIVACY_POLICY, ""));
        baseContext.startActivity(intent);
    }

    public static void checkUserAgreementDetail(Context context) {
        Intent intent = new Intent(context, IdentifyWebViewActivity.class);
        intent.putExtra("url", Hawk.<String>get(Api.USER_AGREEMENT, ""));
        context.startActivity(intent);
    }

    /**
     * All three SDKs are started with debug logging on, and JPush is initialised before its
     * registration id is read for the log.
     */
    public static void initThirdSDK(Context context) {
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", true);
        //--------------------友盟信息统计---------------------//
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        //-------------------消息智能推送----------------------//
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);
        Log.d("initThirdSDK", "onCreate: 极光设备号== " + JPushInterface.getRegistrationID(context));
    }

    public static void requestLocationPermission(Context context) {
        // Only records the request time, at most once every ten minutes
        if((System.currentTimeMillis() - Hawk.get(Api.LAST_REQUEST_LOCATION_PERMISSION_TIME,0L)) >= 1000 * 60 * 10) {
            Hawk.put(Api.LAST_REQUEST_LOCATION_PERMISSION_TIME,System.currentTimeMillis());
        }
    }
}
