/*
 * Dialog in the custom_dialog2 style that shows the amount from setDeliveryAmount and collects a
 * tip. onViewClicked handles the two button ids. On the positive button, a non-empty trimmed tip
 * goes to the listener and the dialog closes. The negative button closes it without calling the
 * listener.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;

/**
 * 添加小费: shows the delivery amount set by the caller and hands the typed tip to the positive
 * listener. The amount is read only in onCreate, so set it before the first show.
 */
public class SetTipDialog extends Dialog {
    TextView title;
    TextView tvDeliveryAmount;
    EditText etAddTip;
    TextView tvNegative;
    TextView tvPositive;

    private String deliveryAmount;
    private OnTipListener positiveListener;

    public SetTipDialog(Context context) {
        super(context, R.style.custom_dialog2);
    }

    public void setDeliveryAmount(String deliveryAmount) {
        this.deliveryAmount = deliveryAmount;
    }

    public void setPositiveListener(OnTipListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_tip);
        // Stretches the window to full width, with the height wrapping its content; this must come
        // after setContentView.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must follow setContentView, because binding looks up views in the content that has just
        // been set.
        ButterKnife.bind(this);
        tvDeliveryAmount.setText(deliveryAmount);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_positive:
                // Input of only whitespace trims to empty and is rejected like no input.
                String tip = etAddTip.getText().toString().trim();
                // 小费为空时提示, 对话框保持打开
                if (TextUtils.isEmpty(tip)) {
                    Toast.makeText(getContext(), R.string.请输入小费, Toast.LENGTH_SHORT).show();
                } else {
                    // With no listener set, a valid tip still closes the dialog and is discarded.
                    if (null != positiveListener) {
                        positiveListener.onTip(tip);
                    }
                    dismiss();
                }
                break;
            case R.id.tv_negative:
                dismiss();
                break;
        }
    }

    public interface OnTipListener {
        void onTip(String tip);
    }
}
