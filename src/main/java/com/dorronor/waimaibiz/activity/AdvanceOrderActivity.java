package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

/**
 * 预订单页
 */
public class AdvanceOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_plain);
        ((TextView) findViewById(R.id.title_name)).setText("预订单");
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
    }
}
