// Stand-in for the OkHttpFinal library (cn.finalteam.okhttpfinal): holds the OkHttpClient built from its configuration.
package cn.finalteam.okhttpfinal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkHttpFinal {
    private static final OkHttpFinal instance = new OkHttpFinal();
    private OkHttpClient okHttpClient;

    public static OkHttpFinal getInstance() {
        return instance;
    }

    public synchronized void init(OkHttpFinalConfiguration configuration) {
        okHttpClient = new OkHttpClient.Builder()
                .cookieJar(configuration.cookieJar)
                .connectTimeout(configuration.timeout, TimeUnit.MILLISECONDS)
                .readTimeout(configuration.timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(configuration.timeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public synchronized OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
