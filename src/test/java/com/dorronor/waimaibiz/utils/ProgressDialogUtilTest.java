/*
 * Checks that MyApplication returns the running application and gives back the same media player
 * and confirm dialog on each call. It also checks the loading dialog's cancel rules and that
 * showProgressDialog reuses the dialog already shown until dismiss hides it.
 */
package com.dorronor.waimaibiz.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.common.utils.DialogUtil;
import com.dorronor.waimaibiz.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The small public calls (dialogs and the application's shared objects). */
@RunWith(RobolectricTestRunner.class)
public class ProgressDialogUtilTest {

    @Test
    public void smallPublicCalls() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.GetIntanse());
        assertSame(MyApplication.inIntMediaPlayer(), MyApplication.inIntMediaPlayer());
        assertSame(MyApplication.InintConfirmDialog(), MyApplication.InintConfirmDialog());

        Activity activity = Robolectric.setupActivity(Activity.class);
        Dialog loading = DialogUtil.getLoadingDialog(activity);
        // The back key can cancel the loading dialog, but a touch outside it cannot.
        assertTrue(shadowOf(loading).isCancelable());
        assertFalse(shadowOf(loading).isCancelableOnTouchOutside());

        ProgressDialogUtil.showProgressDialog(activity);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        ProgressDialogUtil.showProgressDialog(activity);
        // A second show while the dialog is up creates no new dialog.
        assertSame(shown, ShadowDialog.getLatestDialog());
        ProgressDialogUtil.dismiss();
        assertFalse(shown.isShowing());
    }
}
