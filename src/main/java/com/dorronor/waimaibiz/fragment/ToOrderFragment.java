/*
 * Order list page whose inherited arguments fix the status code at 30.
 */
package com.dorronor.waimaibiz.fragment;

/**
 * 订单列表的“进行中”页（状态码 30）。
 */
public class ToOrderFragment extends WaiMaiOrderListFragment {
    public ToOrderFragment() {
        setArguments(args(30, null, null));
    }
}
