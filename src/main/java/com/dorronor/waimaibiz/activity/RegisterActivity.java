/*
 * Sets up the merchant sign-up screen as a plain layout titled 商家入驻, after BaseActivity's own
 * onCreate has run.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;

import com.dorronor.waimaibiz.R;

/**
 * 商家入驻
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        initTitleBar("商家入驻");
    }
}
