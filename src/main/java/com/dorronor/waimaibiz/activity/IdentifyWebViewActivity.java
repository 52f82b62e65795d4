/*
 * Opens the URL from the intent's url extra in an embedded WebView with JavaScript on, and closes
 * when the title-bar back arrow is tapped.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorronor.waimaibiz.R;

/**
 * 网页页面：加载传入的 "url"（协议、隐私政策、店铺认证）
 */
public class IdentifyWebViewActivity extends BaseActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_web_view);
        // Only the back arrow is wired. The system back key finishes the page too, because back
        // navigation inside the WebView is not handled.
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接留在本页打开
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
