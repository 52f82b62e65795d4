/*
 * Checks the tip dialog: it shows the delivery amount set before show, and toasts and stays open
 * on an empty tip. A typed tip is passed as a string to the positive listener and the dialog
 * closes. The negative view also closes it.
 */
package com.dorronor.waimaibiz.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetTipDialogTest {

    @Test
    public void positivePassesTipEmptyToastsNegativeCloses() {
        SetTipDialog d = new SetTipDialog(Robolectric.setupActivity(Activity.class));
        // A one-slot array lets the lambda record the tip; null means the listener has not run.
        String[] got = {null};
        d.setDeliveryAmount("5.00");
        d.setPositiveListener(tip -> got[0] = tip);
        d.show();
        assertEquals("5.00", d.tvDeliveryAmount.getText().toString());
        d.tvPositive.performClick();
        assertEquals("请输入小费", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertNull(got[0]);

        // Idling between taps frees the debounced listener for the second positive tap.
        shadowOf(Looper.getMainLooper()).idle();
        d.etAddTip.setText("3");
        d.tvPositive.performClick();
        assertEquals("3", got[0]);
        assertFalse(d.isShowing());

        d.show();
        shadowOf(Looper.getMainLooper()).idle();
        d.tvNegative.performClick();
        assertFalse(d.isShowing());
        // lets the debounced click listeners take clicks again in later tests
        shadowOf(Looper.getMainLooper()).idle();
    }
}
