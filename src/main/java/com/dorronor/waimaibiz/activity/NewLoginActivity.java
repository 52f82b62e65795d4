/*
 * Login screen that either logs in directly or, on a device with no stored app domain, first
 * activates it with an enterprise code. onCreate reads the activation state from Hawk, and a
 * successful activation stores the domain, rewrites the static Api and App base values, then calls
 * requestLogin. A successful login stores the user, the credentials and the token, resumes push,
 * then requestStatus fetches the verification state and opens either the main screen or the
 * identity web page. onResume refills saved credentials, and a view model pushes protocol links
 * into Api statics.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.google.gson.Gson;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activation.model.ActivationBean;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.MyProtocolViewModel;
import com.dorronor.waimaibiz.model.ProtocolModel;
import com.dorronor.waimaibiz.utils.HttpUtils;
import com.dorronor.waimaibiz.utils.OnRequestSuccessCallback;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.widget.ClearEditText;
import com.dorronor.waimaibiz.widget.PrivacyPolicyBottomView;
import com.orhanobut.hawk.Hawk;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的登陆页面
 */
public class NewLoginActivity extends BaseActivity {
    private static final String TAG = "NewLoginActivity";
    @BindView(R.id.privacyPolicyBottomView)
    PrivacyPolicyBottomView privacyPolicyBottomView;
    /**
     * 手机号
     */
    @BindView(R.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.cet_passwd)
    EditText cetPasswd;
    @BindView(R.id.iv_express)
    ImageView ivExpress;
    @BindView(R.id.rl_passwd)
    RelativeLayout rlPasswd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cet_activation)
    ClearEditText cetActivation;
    @BindView(R.id.rl_activation)
    RelativeLayout rlActivation;
    /**
     * 是否点击了眼睛
     */
    private boolean isExpress = false;

    /**
     * Set in onCreate and used inside the HTTP callbacks, where this refers to the anonymous
     * callback rather than the activity.
     */
    private Context mContext;
    private Data data;
    /**
     * 是否已经激活设别
     */
    boolean isActivated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        // Must follow setContentView, since the binder looks the views up in the inflated layout,
        // and precede the use of rlActivation and tvTitle below.
        ButterKnife.bind(this);
        mContext = this;
        //判断是否激活
        String app_url = Hawk.get("app_domain");
        // Any non-empty stored domain counts as activated; a missing value reads as null, which
        // TextUtils.isEmpty treats as empty.
        if (!TextUtils.isEmpty(app_url)) {
            isActivated = true;
        }
        // GONE rather than INVISIBLE, so the hidden enterprise-code row takes no space in the
        // layout.
        rlActivation.setVisibility(isActivated ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(Api.title)) {
            tvTitle.setText(Api.title);
        }
        //获取协议地址
        MyProtocolViewModel protocolViewModel = ViewModelProviders.of(this).get(MyProtocolViewModel.class);
        LiveData<ProtocolModel> liveData = protocolViewModel.getContent();
        // With this activity as owner, updates arrive only while it is started and the observer is
        // removed on destroy. Each update overwrites the three static Api links; only on a
        // non-activated device are the policy and protocol values also persisted under
        // Api.PRIVACY_POLICY and Api.USER_AGREEMENT.
        liveData.observe(this, (ProtocolModel model) -> {
            Log.d(TAG, "initData: 数据发生变化了... " + model.getPrivacy_protocol());
            Api.privacy_protocol = model.getPrivacy_protocol();
            Api.privacy_policy = model.getPrivacy_policy();
            Api.protocol = model.getProtocol();
            if (!isActivated) {
                Hawk.put(Api.PRIVACY_POLICY, model.getPrivacy_policy());
                Hawk.put(Api.USER_AGREEMENT, model.getPrivacy_protocol());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so credentials saved by an earlier successful login
        // refill the fields; empty stored values leave the fields as they are.
        String phone = Hawk.get("mobile");
        String passwd = Hawk.get("password");
        if (!TextUtils.isEmpty(phone)) {
            cetPhone.setText(phone);
        }

        if (!TextUtils.isEmpty(passwd)) {
            cetPasswd.setText(passwd);
        }
    }


    @OnClick({R.id.btn_login, R.id.iv_express, R.id.tv_forget_pwd, R.id.tv_enter})
    public void onViewClicked(View view) {
        // Only the two navigation cases use this intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_login:
                // Input is checked first; without a stored domain the button activates, and
                // activation calls requestLogin itself when it succeeds.
                if (validationInput()) {
                    if (isActivated) {
                        requestLogin();
                    } else {
                        requestActivation();
                    }
                }
                break;
            case R.id.iv_express:
                // Both branches keep TYPE_CLASS_TEXT and change only the password variation, so
                // the field stays a text field and just switches between masked and visible
                // characters.
                if (isExpress) {
                    ivExpress.setSelected(false);
                    cetPasswd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                            InputType.TYPE_CLASS_TEXT);
                    isExpress = false;
                } else {
                    ivExpress.setSelected(true);
                    isExpress = true;
                    cetPasswd.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.tv_forget_pwd:
                intent.setClass(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_enter:
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 参数检测
     *
     * @return
     */
    private boolean validationInput() {
        if (!isActivated && TextUtils.isEmpty(cetActivation.getText())) {
            ToastUtil.show(this, getString(R.string.企业编号不能为空));
            return false;
        }
        if (TextUtils.isEmpty(cetPhone.getText())
                || TextUtils.isEmpty(cetPasswd.getText())) {
            ToastUtil.show(this, "账号和密码不能为空");
            return false;
        }
        if (!privacyPolicyBottomView.isAgreed()) {
            ToastUtil.show(this, "请先阅读并同意用户协议和隐私政策");
            return false;
        }
        return true;
    }

    //激活设备
    private void requestActivation() {
        final String biz_url = "https://activation.example/saas/index.php";
        // Trimmed, so surrounding spaces typed with the code are not sent as part of the app key.
        final String app_key = cetActivation.getText().toString().trim();
        HttpUtils.initApp(this, biz_url, app_key, false, new OnRequestSuccessCallback() {
            @Override
            public void onBeforeAnimate() {

            }

            @Override
            public void onSuccess(String tag, String msg) {
                ActivationBean bean = new Gson().fromJson(msg,
                        ActivationBean.class);
                // An error of "0" means success; any other value only shows the server message,
                // and nothing is stored.
                if (bean.error.equals("0")) {
                    //版本不匹配时只提示，不登录
                    boolean versionHasChanged = checkVersion(bean.data.version);
                    // On a mismatch only the dialog appears: the domain is not saved and login is
                    // not tried, so the device stays unactivated.
                    if (versionHasChanged) {
                        showVersionTip();
                    } else {
                        saveDomainInfo(bean.data);
                        requestLogin();
                    }
                } else {
                    ToastUtil.show(NewLoginActivity.this, bean.message);
                }
            }


            @Override
            public void onErrorAnimate() {

            }
        });
    }

    /**
     * Persists domain, title and bizurl so the next onCreate sees the device as activated, and
     * updates the static Api and App values for the current session; for example a domain of
     * shop.test gives a BASE_URL of Api.SCHEME followed by shop.test/api.php. is_first_enter is
     * stored as false at the end.
     */
    private void saveDomainInfo(ActivationBean.Data data) {
        String domain = data.domain;
        String title = data.title;
        String bizurl = data.bizurl;
        Hawk.put("app_domain", domain);
        Hawk.put("app_title", title);
        Hawk.put("app_bizurl", bizurl);

        Api.title = title;
        Api.BASE_URL = Api.SCHEME + domain + "/api.php";
        Api.BASE_URL_NOHTTP = domain;
        Api.appInfo("", bizurl, "");

        App app = App.getInstance();
        app.setBaseUrl(Api.BASE_URL);
        app.setApp_url(domain);

        Hawk.put("is_first_enter", false);
    }

    /**
     * 检查版本号是否匹配 （版本号只支持2位）
     *
     * @param version 激活返回的版本号
     * @return
     */
    private boolean checkVersion(String version) {
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            Pattern p = Pattern.compile("[0-9]*.[0-9]*");
            Matcher m = p.matcher(packageInfo.versionName);
            Matcher m2 = p.matcher(version);
            boolean versionHasChanged = false;
            if (m.find() && m2.find()) {
                double version1 = Double.parseDouble(m2.group(0));
                double version2 = Double.parseDouble(m.group(0));
                if (version1 != version2) {
                    versionHasChanged = true;
                }
            }
            return versionHasChanged;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("PackageManager", e.getLocalizedMessage());
        }
        return false;
    }

    /**
     * 显示版本错误提示
     */
    private void showVersionTip() {
        new AlertDialog.Builder(this).setTitle("版本不匹配!")
                .setMessage("激活码与软件版本不匹配，请下载对应版本!")
                .setPositiveButton("确定", (dialog, which) -> dialog.dismiss()).show();
    }


    //登录请求
    public void requestLogin() {
        // These trimmed values are captured by the callback below, which stores exactly them after
        // a successful login.
        String mobile = cetPhone.getText().toString().trim();
        String passwd = cetPasswd.getText().toString().trim();
        final JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("passwd", passwd);
            // Api.REGISTRATION_ID is read at call time and sent along with the credentials.
            object.put("register_id", Api.REGISTRATION_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = "biz/account/login";
        String data = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, data, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Both callbacks close the progress dialog first, so it never outlives the login
                // request.
                ProgressDialogUtil.dismiss();
                // Any other error code leaves the screen unchanged, with no message.
                if (bizResponse.error.equals("0")) {
                    Data data = bizResponse.data;
                    // The whole user data, the typed credentials and the token are saved; onResume
                    // reads mobile and password back on the next visit.
                    Hawk.put("user", data);
                    Hawk.put("mobile", mobile);
                    Hawk.put("password", passwd);
                    Hawk.put("token", data.token);
                    // Both static holders get the new token before requestStatus runs.
                    Api.TOKEN = data.token;
                    App.getInstance().setTOKEN(Api.TOKEN);
                    //开启极光推送
                    if (JPushInterface.isPushStopped(getApplicationContext())) {
                        JPushInterface.resumePush(getApplicationContext());
                    }
                    requestStatus("biz/shop/shop/index");
                }

            }

            @Override
            public void onFailure(int responseCode, String ret) {
                ProgressDialogUtil.dismiss();
            }
        });
    }


    //请求状态
    public void requestStatus(String url) {
        JSONObject object = new JSONObject();
        HttpRequestUtil.httpRequest(url, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                if (bizResponse.error.equals("0")) {
                    Data data = bizResponse.data;
                    Hawk.put("is_verify", data.is_verify);
                    Hawk.put("tmpl_type", data.tmpl_type);
                    if ("1".equals(data.is_verify)) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, MainActivity.class);
                        startActivity(intent);
                        ToastUtil.show(mContext, getString(R.string.登录成功));
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, IdentifyWebViewActivity.class);
                        intent.putExtra("url", Api.IDENTIFY);
                        startActivity(intent);
                    }
                } else {
                    App.getInstance().setTOKEN("");
                    ProgressDialogUtil.dismiss();
                }
            }

            @Override
            public void onFailure(int responseCode, String ret) {
                App.getInstance().setTOKEN("");
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
