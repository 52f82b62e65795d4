/*
 * Registers each page with ActivityCollector when it is created and removes it when it is
 * destroyed. initTitleBar gives subclasses a title and a back arrow that finishes the page in one
 * call.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ActivityCollector;

/**
 * Description: 所有页面的基类，登记到 ActivityCollector
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /**
     * 标题栏：显示标题，返回键关闭本页
     */
    protected void initTitleBar(String title) {
        ((TextView) findViewById(R.id.title_name)).setText(title);
        // Call after setContentView with a layout that has title_name and title_back views,
        // otherwise findViewById returns null.
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
    }
}
