/*
 * Builds a new Retrofit on every call. The base is App's base URL cut back to its directory. Its
 * OkHttp client is derived from the shared OkHttpFinal client, plus an interceptor that appends
 * App's common parameters to form bodies. Replies are parsed by Gson, and calls may return RxJava
 * 2 types.
 */
package com.biz.httputils.net;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;

import java.io.IOException;

import cn.finalteam.okhttpfinal.OkHttpFinal;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Description: Retrofit，地址取 App 的接口地址所在目录（接口均为 api.php）
 */
public class RetrofitClient {

    public static Retrofit getRetrofit() {
        String url = App.getInstance().getBaseUrl();
        String baseUrl = url.substring(0, url.lastIndexOf('/') + 1);
        OkHttpClient client = OkHttpFinal.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(new CommonParamsInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * 表单请求追加公共参数
     */
    static class CommonParamsInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Only form bodies get the extra fields. Requests with no body, or with JSON or
            // multipart bodies, pass through unchanged.
            if (!(request.body() instanceof FormBody)) {
                return chain.proceed(request);
            }
            FormBody body = (FormBody) request.body();
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < body.size(); i++) {
                // Existing pairs are copied already encoded so they are not encoded twice. The
                // common parameters follow them, and the request is rebuilt as a POST.
                builder.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
            HttpRequestUtil.addCommonParams(builder);
            return chain.proceed(request.newBuilder().post(builder.build()).build());
        }
    }
}
