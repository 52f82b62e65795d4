/*
 * Builds a loading dialog from the progress layout and the loading style, and returns it unshown.
 */
package com.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.wmyun.biz.R;

public class DialogUtil {
    public static Dialog getLoadingDialog(Context context) {
        final View view = LayoutInflater.from(context).inflate(R.layout.ypplib_dialog_progress, null);
        final Dialog dialog = new Dialog(context, R.style.YpplibLoadingDialogStyle);
        dialog.setContentView(view);
        // The back key can dismiss the dialog, but a tap outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
