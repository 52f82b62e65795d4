/*
 * Sets its arguments in the no-arg constructor from args(32, null, null), so each new instance
 * lists the same status.
 */
package com.dorronor.waimaibiz.fragment;

/**
 * 订单列表的“已取消”页（状态码 32）。
 */
public class CancelFragment extends WaiMaiOrderListFragment {
    public CancelFragment() {
        setArguments(args(32, null, null));
    }
}
