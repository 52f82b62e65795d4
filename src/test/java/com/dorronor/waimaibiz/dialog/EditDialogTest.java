/*
 * Checks the edit dialog on a bare activity. Confirm with empty text toasts and stays open.
 * Confirm with text hands that text to the positive listener and closes. Cancel closes and gives
 * its listener a null tag.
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
public class EditDialogTest {

    @Test
    public void confirmPassesTextEmptyToastsCancelCloses() {
        EditDialog d = new EditDialog(Robolectric.setupActivity(Activity.class));
        // Each slot starts as "none", so a listener that never ran can be told apart from one that
        // passed null.
        Object[] got = {"none", "none"};
        d.setTitleText("备注");
        d.setPositiveListener((v, tag) -> got[0] = tag);
        d.setNegativeListener((v, tag) -> got[1] = tag);
        d.show();
        assertEquals("备注", d.tvTitle.getText().toString());
        d.tvConfirm.performClick();
        assertEquals("请输入说明", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals("none", got[0]);

        // Idling between taps lets the debounced confirm accept the next click.
        shadowOf(Looper.getMainLooper()).idle();
        d.etMsg.setText("少放辣");
        d.tvConfirm.performClick();
        assertEquals("少放辣", got[0]);
        assertFalse(d.isShowing());

        d.show();
        shadowOf(Looper.getMainLooper()).idle();
        d.tvCancel.performClick();
        // The cancel listener receives null as its tag.
        assertNull(got[1]);
        assertFalse(d.isShowing());
        // lets the debounced click listeners take clicks again in later tests
        shadowOf(Looper.getMainLooper()).idle();
    }
}
