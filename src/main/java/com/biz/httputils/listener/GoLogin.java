package com.biz.httputils.listener;

/**
 * 登录过期时跳转登录页（由 Application 实现）
 */
public interface GoLogin {
    void goLogin();
}
