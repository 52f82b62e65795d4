/*
 * Sets up the scan screen as a plain layout titled 扫码, after BaseActivity's own onCreate has run.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;

import com.dorronor.waimaibiz.R;

/**
 * 扫码页
 */
public class ScanOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        initTitleBar("扫码");
    }
}
