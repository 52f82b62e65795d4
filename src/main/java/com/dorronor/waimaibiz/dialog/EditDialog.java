/*
 * Shows a dialog with a title, one text input and confirm and cancel buttons, and hands the
 * entered text to a caller-supplied listener. Set the title, initial content and listeners before
 * the dialog is first shown, because onCreate copies title and content into the views once; later
 * setter calls only change the fields. Confirm with empty text shows a short toast and keeps the
 * dialog open. Cancel always dismisses.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.waimaibiz.R;

public class EditDialog extends Dialog {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.wmyun.biz.R.id.tv_cancel)
    TextView tvCancel;

    private String title;
    private String content;
    private OnButtonClickListener positiveListener;
    private OnButtonClickListener negativeListener;

    public void setNegativeListener(OnButtonClickListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    public void setPositiveListener(OnButtonClickListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public EditDialog(Context context) {
        this(context, 0);
    }

    /**
     * Resolves the string resource at once, so the stored title is plain text by the time onCreate
     * reads it.
     */
    public void setTitleText(int r) {
        title = getContext().getString(r);
    }

    public void setTitleText(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public EditDialog(Context context, int themeResId) {
        super(context, R.style.custom_dialog2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_layout);
        // Applied after setContentView so the window fills the screen width and wraps its content
        // height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The annotated view fields stay null until this bind runs, so nothing may touch them
        // before onCreate.
        ButterKnife.bind(this);
        tvTitle.setText(title);
        etMsg.setText(content);
    }

    @OnClick({R.id.tv_confirm, com.wmyun.biz.R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                String msg = etMsg.getText().toString();
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(getContext(), R.string.请输入说明, Toast.LENGTH_SHORT).show();
                } else if (null != positiveListener) {
                    positiveListener.onClick(view, msg);
                    dismiss();
                }
                break;

            case com.wmyun.biz.R.id.tv_cancel:
                if (null != negativeListener) {
                    // Cancel passes null as the tag and dismisses whether or not a listener is
                    // set.
                    negativeListener.onClick(view, null);
                }
                dismiss();
                break;
        }
    }

    /**
     * tag carries the entered text for confirm and null for cancel.
     */
    public interface OnButtonClickListener {
        public void onClick(View view, Object tag);
    }

}
