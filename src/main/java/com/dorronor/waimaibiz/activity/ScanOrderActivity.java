package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

/**
 * 扫码页
 */
public class ScanOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_plain);
        ((TextView) findViewById(R.id.title_name)).setText("扫码");
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
    }
}
