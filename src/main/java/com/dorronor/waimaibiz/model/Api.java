/*
 * Holds process-wide server addresses, session values and storage key names as static fields that
 * other classes read and assign.
 */
package com.dorronor.waimaibiz.model;

import com.dorronor.waimaibiz.BuildConfig;

/**
 * Description: 接口地址与全局参数
 */
public class Api {
    public static final String SCHEME = "https://";
    // 不带协议的域名，激活后替换为商家域名
    public static String BASE_URL_NOHTTP = BuildConfig.API;
    public static String BASE_URL = SCHEME + BuildConfig.API + "/api.php";
    public static final String GAODE = "gaode";

    public static String TOKEN = "";
    public static String UPLOAD_TOKEN = "";
    public static String REGISTRATION_ID = "";
    public static String CLIENT_VER = BuildConfig.VERSION_NAME;
    public static String title;
    // 是否堂食
    public static boolean isTangshi;

    // 协议地址
    public static String privacy_protocol;
    public static String privacy_policy;
    public static String protocol;

    // Hawk 的 key
    public static final String PRIVACY_POLICY = "privacy_policy";
    public static final String USER_AGREEMENT = "user_agreement";
    public static final String POLICY_AGREED = "policy_agreed";
    public static final String LAST_REQUEST_LOCATION_PERMISSION_TIME = "last_request_location_permission_time";

    // 商家认证页
    public static String IDENTIFY;

    /**
     * 记录商家的网页地址
     */
    public static void appInfo(String appKey, String bizUrl, String appSecret) {
        // Appends the fixed path to bizUrl: a bizUrl of x gives x/biz/identify.
        IDENTIFY = bizUrl + "/biz/identify";
    }
}
