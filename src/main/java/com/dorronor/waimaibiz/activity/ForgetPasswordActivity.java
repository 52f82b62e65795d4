/*
 * Page on the shared plain layout. initTitleBar sets the 忘记密码 title and wires back to finish.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;

import com.dorronor.waimaibiz.R;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        initTitleBar("忘记密码");
    }
}
