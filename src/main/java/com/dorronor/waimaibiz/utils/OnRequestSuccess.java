/*
 * Five hooks; convert may throw any Exception, so parse errors pass out of it unhandled.
 */
package com.dorronor.waimaibiz.utils;

/**
 * HttpUtils.postUrlWithBaseResponse 的回调，解析在 convert 中完成
 */
public interface OnRequestSuccess {
    void onBeforeAnimate();

    void convert(String body, String url) throws Exception;

    void onErrorAnimate();

    void onFailure(Exception e);

    void onAfter();
}
