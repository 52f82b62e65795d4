/*
 * Holds the shared request settings in one instance. The app writes client identity, city, token
 * and the two URLs here. HttpRequestUtil.addCommonParams and RetrofitClient read them each time a
 * request is built. Cookies live only in memory, keyed by host, so they are gone when the process
 * ends.
 */
package com.biz.httputils

import android.app.Application
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * 网络模块的公共参数（由 MyApplication 等设置，请求时读取）
 */
class App private constructor() {
    var application: Application? = null
    var clientApi: String? = null
    var clientOs: String? = null
    var cityId: String? = null
    var tOKEN: String? = null
    var uploadToken: String? = null
    var useAgent: String? = null
    var client_ver: String? = null
    var registrationID: String? = null
    var scheme: String? = null

    // 完整的接口地址，例如 https://域名/api.php
    private var mBaseUrl: String? = null
    private var mAppUrl: String? = null

    fun getBaseUrl(): String? = mBaseUrl

    fun setBaseUrl(baseUrl: String?) {
        mBaseUrl = baseUrl
    }

    fun getApp_url(): String? = mAppUrl

    fun setApp_url(appUrl: String?) {
        mAppUrl = appUrl
    }

    /**
     * 内存中的 Cookie，按域名保存
     */
    val cookieJar: CookieJar = object : CookieJar {
        private val store = HashMap<String, MutableList<Cookie>>()

        @Synchronized
        override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
            val list = store.getOrPut(url.host()) { ArrayList() }
            for (cookie in cookies) {
                // A new cookie replaces any stored cookie for this host with the same name,
                // whatever its path. A response that sets the same name twice leaves one entry.
                list.removeAll { it.name() == cookie.name() }
                list.add(cookie)
            }
        }

        @Synchronized
        override fun loadForRequest(url: HttpUrl): List<Cookie> {
            val now = System.currentTimeMillis()
            // Expired cookies are skipped on read but stay in the list. matches() still applies
            // each cookie's own domain and path rules to the URL.
            return store[url.host()]?.filter { it.expiresAt() > now && it.matches(url) } ?: emptyList()
        }
    }

    companion object {
        private val instance = App()

        @JvmStatic
        fun getInstance(): App = instance
    }
}
