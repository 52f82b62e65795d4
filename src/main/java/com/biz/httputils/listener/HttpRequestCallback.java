/*
 * Outcome of HttpRequestUtil.httpRequest; code 0 in onFailure marks a network error.
 */
package com.biz.httputils.listener;

import com.biz.httputils.mode.BizResponse;

/**
 * HttpRequestUtil 的回调，均在主线程执行
 */
public interface HttpRequestCallback {
    void onSuccess(BizResponse bizResponse);

    void onFailure(int code, String message);
}
