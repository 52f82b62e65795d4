/*
 * A Dialog built with the context's default theme only; it adds no views or behavior of its own.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * 全局共用的确认弹窗（MyApplication.InintConfirmDialog）
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
    }
}
