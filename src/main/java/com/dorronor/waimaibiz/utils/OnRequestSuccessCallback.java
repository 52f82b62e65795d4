/*
 * onSuccess receives a URL and the raw reply text, which MyProtocolViewModel parses with Gson.
 */
package com.dorronor.waimaibiz.utils;

/**
 * HttpUtils 的回调
 */
public interface OnRequestSuccessCallback {
    void onSuccess(String url, String result);

    void onBeforeAnimate();

    void onErrorAnimate();
}
