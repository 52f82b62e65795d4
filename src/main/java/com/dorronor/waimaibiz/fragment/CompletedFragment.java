/*
 * Order list page whose inherited arguments fix the status code at 31.
 */
package com.dorronor.waimaibiz.fragment;

/**
 * 订单列表的“已退款”页（状态码 31）。
 */
public class CompletedFragment extends WaiMaiOrderListFragment {
    public CompletedFragment() {
        setArguments(args(31, null, null));
    }
}
