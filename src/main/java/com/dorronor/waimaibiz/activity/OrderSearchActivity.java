/*
 * Sets up the order search screen as a plain layout titled 订单搜索, after BaseActivity's own onCreate
 * has run.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;

import com.dorronor.waimaibiz.R;

/**
 * 订单搜索页
 */
public class OrderSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        initTitleBar("订单搜索");
    }
}
