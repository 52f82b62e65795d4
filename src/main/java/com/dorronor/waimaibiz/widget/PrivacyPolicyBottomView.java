/*
 * Horizontal consent row. It inflates its layout into itself, keeps the checkbox for isAgreed, and
 * builds a sentence with two clickable titles. Each title is covered by a LinkSpan whose onClick
 * opens the matching page through PrivacyPolicyUtil, drawn red and without underline.
 */
package com.dorronor.waimaibiz.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.PrivacyPolicyUtil;

/**
 * 登录页底部的勾选框：“我已阅读并同意《用户协议》和《隐私政策》”，两个书名号可点开对应页面。
 */
public class PrivacyPolicyBottomView extends LinearLayout {
    private CheckBox cbAgree;

    public PrivacyPolicyBottomView(Context context) {
        this(context, null);
    }

    public PrivacyPolicyBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // With attachToRoot set to true, the layout's views go directly inside this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_privacy_policy_bottom, this, true);
        cbAgree = findViewById(R.id.cb_agree);
        TextView tvAgreement = findViewById(R.id.tv_agreement);

        String agreement = "《用户协议》";
        String policy = "《隐私政策》";
        SpannableStringBuilder text = new SpannableStringBuilder("我已阅读并同意");
        // Span bounds are the length before and after each append. The seven-character prefix puts
        // the first title at 7 to 13, and after the one joining character the second title sits at
        // 14 to 20.
        int start = text.length();
        text.append(agreement);
        text.setSpan(new LinkSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyPolicyUtil.checkUserAgreementDetail(getContext());
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append("和");
        start = text.length();
        text.append(policy);
        text.setSpan(new LinkSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyPolicyUtil.checkPrivacyPolicyDetail(getContext());
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the spans draw but taps never reach onClick; the transparent
        // highlight hides the tap background.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setHighlightColor(Color.TRANSPARENT);
        tvAgreement.setText(text);
    }

    /**
     * 是否勾选了同意
     */
    public boolean isAgreed() {
        return cbAgree.isChecked();
    }

    private abstract static class LinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.RED);
            ds.setUnderlineText(false);
        }
    }
}
