// Stand-in for the OkHttpFinal library (cn.finalteam.okhttpfinal): the configuration MyApplication builds.
package cn.finalteam.okhttpfinal;

import okhttp3.CookieJar;

public class OkHttpFinalConfiguration {
    final CookieJar cookieJar;
    final long timeout;

    private OkHttpFinalConfiguration(Builder builder) {
        this.cookieJar = builder.cookieJar;
        this.timeout = builder.timeout;
    }

    public static class Builder {
        private CookieJar cookieJar = CookieJar.NO_COOKIES;
        // 毫秒
        private long timeout = 30000;

        public Builder setCookieJar(CookieJar cookieJar) {
            this.cookieJar = cookieJar;
            return this;
        }

        /**
         * @param timeout 连接/读/写超时，毫秒
         */
        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public OkHttpFinalConfiguration build() {
            return new OkHttpFinalConfiguration(this);
        }
    }
}
