/*
 * Lets the merchant enter a spec name and price for the product id passed in the intent, then
 * posts them to the spec create endpoint through HttpRequestUtil. A progress dialog covers the
 * request, and both callbacks dismiss it. On success, other screens learn of the change through
 * EventBus before this page closes. A server rejection shows its message and keeps the form open
 * for another try.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     描述   ：新增商品规格 ("type" = "add", "product_id")
 * </pre>
 * 保存成功后发送 RefreshEvent("spe_ok"), 规格列表随之刷新
 */
public class AddSpecificationActivity extends BaseActivity {
    private EditText etSpecName;
    private EditText etSpecPrice;
    private String type;
    private String product_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_specification);
        type = getIntent().getStringExtra("type");
        product_id = getIntent().getStringExtra("product_id");
        etSpecName = findViewById(R.id.et_spec_name);
        etSpecPrice = findViewById(R.id.et_spec_price);
        TextView titleName = findViewById(R.id.title_name);
        // Any other type leaves the layout's default title.
        if ("add".equals(type)) {
            titleName.setText(R.string.新增规格);
        }
        TextView rightTv = findViewById(R.id.right_tv);
        rightTv.setText(R.string.保存);
        // Both title-bar views share onClick, which tells them apart by view id.
        rightTv.setOnClickListener(this::onClick);
        findViewById(R.id.title_back).setOnClickListener(this::onClick);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.right_tv) {
            requestCreate("biz/waimai/product/product/spec/create");
        } else if (view.getId() == R.id.title_back) {
            finish();
        }
    }

    /**
     * 网络请求--新增规格
     */
    public void requestCreate(String cmd) {
        JSONObject object = new JSONObject();
        try {
            // A null product_id makes JSONObject.put remove the key rather than store null, so the
            // request then carries no product_id.
            object.put("product_id", product_id);
            // Name and price are trimmed but not checked here. Empty values are sent as they are,
            // for the server to judge.
            object.put("spec_name", etSpecName.getText().toString().trim());
            object.put("price", etSpecPrice.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(cmd, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse baseBean) {
                ProgressDialogUtil.dismiss();
                if (baseBean.error.equals("0")) {
                    EventBus.getDefault().post(new RefreshEvent("spe_ok"));
                    finish();
                } else {
                    ToastUtil.show(AddSpecificationActivity.this, baseBean.message);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // Network and HTTP failures only close the dialog. Nothing is shown, and the form
                // stays filled.
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
