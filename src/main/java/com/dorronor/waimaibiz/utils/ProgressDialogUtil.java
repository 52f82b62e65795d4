/*
 * Keeps at most one visible loading dialog in a static field. Show returns early while that dialog
 * is visible, and dismiss always clears the field so the next show builds a new dialog.
 */
package com.dorronor.waimaibiz.utils;

import android.app.Dialog;
import android.content.Context;

import com.common.utils.DialogUtil;

/**
 * Description: 全局共用一个加载框
 */
public class ProgressDialogUtil {
    private static Dialog dialog;

    public static void showProgressDialog(Context context) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = DialogUtil.getLoadingDialog(context);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
