/*
 * Shows a privacy notice that cannot be cancelled, with fixed body text, an optional title and a
 * header line holding two tappable links. It reports the user's choice through an agree or refuse
 * callback, then dismisses. Each link opens IdentifyWebViewActivity with a URL read from Hawk
 * storage when the view is built. Because the dialog is not cancelable, the user closes it through
 * its two buttons.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

public class PrivacyProtocolDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_head)
    TextView tv_head;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.tv_yes)
    TextView tv_yes;
    /**
     * The constructor's context, used to start the link activity and to read the highlight color.
     */
    private final Context context;
    private OnProtocolClickListener onProtocolClickListener;
    private String title;
    private String message;

    public PrivacyProtocolDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
    }

    public void setOnProtocolClickListener(OnProtocolClickListener onProtocolClickListener) {
        this.onProtocolClickListener = onProtocolClickListener;
    }

    /**
     * Overloads Dialog.setTitle for a String argument, so it only stores the text for onCreate
     * rather than setting the window title; a null or empty title keeps the layout's own text.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy_protocol_layout);
        ButterKnife.bind(this);
        // Blocks the back key and outside touches from closing the dialog, leaving the buttons as
        // the exit.
        setCancelable(false);

        String content = "亲爱的用户，为了更好的保护您的权益，同时遵守相关监管要求，请您认真阅读《隐私政策》，特向您说明如下：\n" +
                "1.为向您提供基本的外卖配送服务，我们会遵循正当、合法、必要的原则收集和使用必要的信息。\n" +
                "2.基于您的授权我们可能会收集和使用您的相关信息，您有权拒绝或取消授权。\n" +
                "3.未经您的授权同意，我们不会将您的信息共享第三方或用于您未授权的其他用途。";

        tv_content.setText(content);

        // Span offsets count characters in this string: 6 to 12 covers the first bracketed name
        // and 13 to the end covers the second, so any text change means recomputing both ranges.
        SpannableStringBuilder style = new SpannableStringBuilder("点击查看完整《用户协议》及《隐私政策》");
        // URLs are read once here; a value stored under these keys after onCreate is not seen by
        // this dialog.
        style.setSpan(new TextLinkClick(Hawk.get(Api.USER_AGREEMENT, "")), 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new TextLinkClick(Hawk.get(Api.PRIVACY_POLICY, "")), 13, style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for taps to reach the spans' onClick, and the transparent
        // highlight hides the press color.
        tv_head.setMovementMethod(LinkMovementMethod.getInstance());
        tv_head.setHighlightColor(context.getResources().getColor(R.color.transparent));
        tv_head.setText(style);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

    }

    private class TextLinkClick extends ClickableSpan {
        String linkUrl;

        public TextLinkClick(String linkUrl) {
            super();
            this.linkUrl = linkUrl;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Calls the default drawing first, then overrides its color and underline.
            super.updateDrawState(ds);
            ds.setColor(Color.RED); //设置链接的颜色
            ds.setUnderlineText(false);//下划线
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, IdentifyWebViewActivity.class);
            intent.putExtra("url", linkUrl);
            context.startActivity(intent);
        }
    }

    @OnClick({R.id.tv_no, R.id.tv_yes})
    public void onClick(View view) {
        // The listener is told before dismiss, so it runs while the dialog is still showing.
        switch (view.getId()) {
            case R.id.tv_no:
                if (onProtocolClickListener != null) {
                    onProtocolClickListener.onRefuse();
                }
                dismiss();
                break;
            case R.id.tv_yes:
                if (onProtocolClickListener != null) {
                    onProtocolClickListener.onAgree();
                }
                dismiss();
                break;

        }
    }

    public interface OnProtocolClickListener {
        void onRefuse();

        void onAgree();
    }
}
