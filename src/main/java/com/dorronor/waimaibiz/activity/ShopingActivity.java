/*
 * Lets a user, whose mobile number arrives in the "mobile" intent extra, log in with a password.
 * onCreate sets the layout, binds the views through ButterKnife and fills in the title and the
 * phone label. When the login button is clicked, onClick checks the password and calls
 * requestLogin, which posts the mobile and password to "biz/account/login". On success it stores
 * the returned user and token and opens MainActivity.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.widget.ClearEditText;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopingActivity extends BaseActivity {


    /**
     * Filled by the ViewBinder during ButterKnife.bind, so these fields are null before that call
     * and again after unbind.
     */
    TextView titleName;
    TextView tvLoginPhone;
    ClearEditText etLoginUserPwd;

    /**
     * Read in initData and sent as the login mobile, and it is null if the extra is absent.
     */
    private String usePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        ButterKnife.bind(this);
        initData();
    }


    private void initData() {
        titleName.setText("我要开店");
        usePhone = getIntent().getStringExtra("mobile");
        // When the extra is missing or empty, the phone label keeps its text from the layout.
        if (!TextUtils.isEmpty(usePhone)) {
            tvLoginPhone.setText(usePhone);
        }
    }


    //请求是否登录成功
    private void requestLogin(String cmd, String mobile, String passwd) {
        // The request body has the form {"mobile": ..., "passwd": ...}.
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", mobile);
            object.put("passwd", passwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String params = object.toString();
        // The dialog is shown before the request, and both callbacks dismiss it.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(cmd, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse baseBean) {
                ProgressDialogUtil.dismiss();
                Data data = baseBean.data;
                // The token goes to Hawk storage, to Api.TOKEN and to App, and SplashActivity
                // later uses Api.TOKEN to choose between the main screen and the login screen.
                Hawk.put("user", data);
                Hawk.put("token", data.token);
                Api.TOKEN = data.token;
                App.getInstance().setTOKEN(Api.TOKEN);
                startActivity(new Intent(ShopingActivity.this, MainActivity.class));
                ToastUtil.show(ShopingActivity.this, getString(R.string.登录成功));
                // Finishing here means pressing back in MainActivity does not return to this
                // screen.
                finish();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // A failure only closes the dialog, and this code shows no message.
                ProgressDialogUtil.dismiss();
            }
        });
    }


    /**
     * Called by the ViewBinder's listeners for title_back and bt_login.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.bt_login) {
            String loginUserPwd = etLoginUserPwd.getText().toString().trim();
            // The text is trimmed first, so a password made only of spaces counts as empty and is
            // not sent.
            if (TextUtils.isEmpty(loginUserPwd)) {
                ToastUtil.show(this, R.string.请输入密码);
            } else {
                requestLogin("biz/account/login", usePhone, loginUserPwd);
            }
        } else if (view.getId() == com.wmyun.biz.R.id.title_back) {
            finish();
        }
    }

}
