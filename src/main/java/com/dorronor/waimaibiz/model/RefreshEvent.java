/*
 * Carries the key that WaiMaiOrderListFragment compares with its eventKey before it reloads.
 */
package com.dorronor.waimaibiz.model;

/**
 * EventBus 刷新事件
 */
public class RefreshEvent {
    private String mMsg;

    public RefreshEvent(String msg) {
        mMsg = msg;
    }

    public String getmMsg() {
        return mMsg;
    }
}
