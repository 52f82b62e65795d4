package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ((TextView) findViewById(R.id.title_name)).setText("忘记密码");
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
    }
}
