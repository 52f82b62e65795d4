/*
 * Sends one form-encoded POST per call to App's base URL, carrying the API name, the shared client
 * parameters and a JSON data string. OkHttp's enqueue runs the call off the main thread, and every
 * outcome is posted through a main-looper Handler to HttpRequestCallback. A business error equal
 * to ERROR_LOGIN_EXPIRED calls goLogin on the stored context instead of onSuccess. So the
 * constructor must have run first, with a context whose application object implements GoLogin.
 */
package com.biz.httputils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.biz.httputils.listener.GoLogin;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.google.gson.Gson;

import java.io.IOException;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 商家接口请求（OkHttp），回调在主线程
 */
public class HttpRequestUtil {
    /**
     * 服务器返回此错误码表示登录已过期
     */
    public static final String ERROR_LOGIN_EXPIRED = "401";

    /**
     * Set by the constructor to the application context, so an Activity passed in is not kept.
     * Every request shares it.
     */
    private static Context context;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    public HttpRequestUtil(Context context) {
        HttpRequestUtil.context = context.getApplicationContext();
    }

    /**
     * POST 到 App 的接口地址，API 为接口名，data 为 JSON 字符串
     */
    public static void httpRequest(final String api, String data, final HttpRequestCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        add(builder, "API", api);
        addCommonParams(builder);
        // A null data string is sent as an empty field, while null common parameters are dropped.
        add(builder, "data", data == null ? "" : data);
        Request request = new Request.Builder()
                .url(App.getInstance().getBaseUrl())
                .post(builder.build())
                .build();
        OkHttpFinal.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // Network-level failures, such as a timeout or no connection, report code 0, which
                // is not an HTTP status.
                handler.post(() -> callback.onFailure(0, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                final BizResponse bizResponse;
                try {
                    // A non-2xx status reports the HTTP code and reason phrase without reading the
                    // body.
                    if (!response.isSuccessful()) {
                        final String message = response.message();
                        handler.post(() -> callback.onFailure(code, message));
                        return;
                    }
                    bizResponse = gson.fromJson(response.body().string(), BizResponse.class);
                } catch (final Exception e) {
                    handler.post(() -> callback.onFailure(code, e.getMessage()));
                    return;
                } finally {
                    // Runs on every path, including the early returns, and releases the connection
                    // after the body has been read into a string.
                    response.close();
                }
                handler.post(() -> {
                    // A null parse result skips the expiry check and reaches onSuccess as null.
                    if (bizResponse != null && ERROR_LOGIN_EXPIRED.equals(bizResponse.error)) {
                        // 登录过期，跳转登录页
                        ((GoLogin) context).goLogin();
                    } else {
                        callback.onSuccess(bizResponse);
                    }
                });
            }
        });
    }

    /**
     * App 中的公共参数（Retrofit 的请求也由此追加）
     */
    public static void addCommonParams(FormBody.Builder builder) {
        App app = App.getInstance();
        add(builder, "CLIENT_API", app.getClientApi());
        add(builder, "CLIENT_OS", app.getClientOs());
        add(builder, "CLIENT_VER", app.getClient_ver());
        add(builder, "CITY_ID", app.getCityId());
        add(builder, "REGISTER_ID", app.getRegistrationID());
        add(builder, "TOKEN", app.getTOKEN());
    }

    // 与 OkGo 一致：值为 null 的参数不发送
    private static void add(FormBody.Builder builder, String key, String value) {
        if (value != null) {
            builder.add(key, value);
        }
    }
}
