/*
 * Shows the shared plain layout titled 预订单 through BaseActivity's title bar, whose back arrow
 * closes the page.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;

import com.dorronor.waimaibiz.R;

/**
 * 预订单页
 */
public class AdvanceOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        initTitleBar("预订单");
    }
}
