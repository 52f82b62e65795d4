/*
 * Splash screen that fetches the privacy policy and user agreement, asks the user to agree once,
 * and after agreement moves on to the main or login screen. onCreate calls initAppProtocolData,
 * which saves both texts to Hawk when the error code is "0" and then calls showProtocolDialog. If
 * POLICY_AGREED was already true, onCreate also calls goNextPage right away. goNextPage starts the
 * third-party SDKs, restores the saved domain settings into Api and App, picks MainActivity when
 * Api.TOKEN is set and NewLoginActivity otherwise, plays the splash animation and switches screens
 * after 3000 ms.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.App;
import com.google.gson.Gson;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.dialog.PrivacyProtocolDialog;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.ResponsePrivacyPolicy;
import com.dorronor.waimaibiz.utils.HttpUtils;
import com.dorronor.waimaibiz.utils.OnRequestSuccessCallback;
import com.dorronor.waimaibiz.utils.PrivacyPolicyUtil;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * 闪屏页--进入应用第一个界面
 *
 */
public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_splash)
    ImageView ivSplash;

    private String[] permission = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        //初始化隐私协议
        initAppProtocolData();
        //请求跳转
        if(Hawk.get(Api.POLICY_AGREED,false)){
            goNextPage();
        }
    }

    private static final String TAG = "jyw";


    /**
     * 初始化app信息
     * 这里用于判定是否需要弹出隐私政策
     */
    public void initAppProtocolData() {
        // Read before the request, so it reflects whether the user had agreed at launch, and only
        // those users get the toast below.
        final boolean showMessage = Hawk.get(Api.POLICY_AGREED, false);
        String url = "https://www.privacy-host.example/saas/privacy?WMSITE=waimai&CLIENT_API=BIZ";
        HttpUtils.initApp(SplashActivity.this, url, "", false, new OnRequestSuccessCallback() {
            @Override
            public void onSuccess(final String method, final String result) {
                Logger.json(result);
                ResponsePrivacyPolicy response = new Gson().fromJson(result, ResponsePrivacyPolicy.class);
                // An error code of "0" means success, and showProtocolDialog then returns at once
                // for a user who already agreed.
                if ("0".equals(response.error)) {
                    Hawk.put(Api.PRIVACY_POLICY, response.data.privacy_policy);//隐私协议
                    Hawk.put(Api.USER_AGREEMENT, response.data.privacy_protocol);//用户协议
                    showProtocolDialog();
                    return;
                }

                if (showMessage && !TextUtils.isEmpty(response.message)) {
                    Toast.makeText(SplashActivity.this, response.message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onErrorAnimate() {

            }
        });
    }

    private void showProtocolDialog() {
        //已同意协议则不弹窗
        if (Hawk.get(Api.POLICY_AGREED, false)) {
            return;
        }
        //不同意协议-关闭
        PrivacyProtocolDialog dialog = new PrivacyProtocolDialog(this);
        dialog.setOnProtocolClickListener(new PrivacyProtocolDialog.OnProtocolClickListener() {
            @Override
            public void onAgree() {
                // Saved before goNextPage so that the next launch skips the dialog.
                Hawk.put(Api.POLICY_AGREED, true);
                goNextPage();
            }

            @Override
            public void onRefuse() {
                // Refusing closes the splash screen without moving on.
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 跳转--登录or主页
     */
    private void goNextPage() {
        // Reached only after agreement, so the third-party SDKs start only once the user has
        // agreed.
        PrivacyPolicyUtil.initThirdSDK(this);
        final Intent intent = new Intent();

        MyApplication.useAgent = getUserAgent();
        String app_domain = "";
        String app_title = "";
        String app_bizurl = "";
        // Hawk.get returns null for a missing key, so toString throws and the catch leaves the
        // remaining values empty; for example, if app_title is missing, app_domain is already set
        // but app_title and app_bizurl stay "".
        try {
            app_domain = Hawk.get("app_domain").toString();
            app_title = Hawk.get("app_title").toString();
            app_bizurl = Hawk.get("app_bizurl").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Without a stored domain, Api and App keep whatever base URL they already had.
        if (!TextUtils.isEmpty(app_domain)) {
            Api.title = app_title;
            // For a stored domain d, the base URL becomes Api.SCHEME + d + "/api.php".
            Api.BASE_URL = Api.SCHEME + app_domain + "/api.php";
            Api.BASE_URL_NOHTTP = app_domain;
            App.getInstance().setBaseUrl(Api.BASE_URL);
            App.getInstance().setApp_url(app_domain);
            Api.appInfo("", app_bizurl, "");
        }

        // The choice depends on whether Api.TOKEN is non-empty at this moment.
        if (!TextUtils.isEmpty(Api.TOKEN)) {
            intent.setClass(this, MainActivity.class);
        } else {
            intent.setClass(this, NewLoginActivity.class);
        }

        final Animation animation = AnimationUtils
                .loadAnimation(this, R.anim.splash_launcher_anim);
        ivSplash.startAnimation(animation);
        Timer timer = new Timer();
        // After 3000 ms the timer thread starts the next screen and closes the splash, while the
        // animation plays, then ends.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(intent);
                finish();
                timer.cancel();
            }
        }, 3000);
    }

    /**
     * Reads the default user agent from a new WebView and appends "com.waimai.android" with no
     * separator, and goNextPage stores the result in MyApplication.useAgent.
     */
    public String getUserAgent() {
        WebView webView = new WebView(this);
        WebSettings webSettings = webView.getSettings();
        String oldAgent = webSettings.getUserAgentString();
        String newAgent = oldAgent + "com.waimai.android";
        return newAgent;
    }
}
