/*
 * Exercises the order filter screen without a server. A type is tapped and start and end dates are
 * picked through the date dialog. The complete button then either toasts when the start comes
 * after the end, or returns the chosen values as a result and finishes. Reset clears the dates and
 * selects the all type again.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {
    FilterActivity a;

    /** Picks a date in the picker that a tap on the date view opens. */
    void pick(int id, int year, int month, int day) {
        a.findViewById(id).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Relies on the dialog's layout: the first child of its content view is a box holding the
        // DatePicker first and the confirm view second.
        ViewGroup box = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((DatePicker) box.getChildAt(0)).updateDate(year, month, day);
        box.getChildAt(1).performClick();
    }

    @Test
    public void typeAndDatesReturnedStartAfterEndToastsResetClears() {
        a = Robolectric.setupActivity(FilterActivity.class);
        assertTrue(a.findViewById(R.id.tv_type_all).isSelected());
        a.findViewById(R.id.tv_type_waimai).performClick();
        // DatePicker months start at 0, so month 4 is May; a start of 05-20 after an end of 05-12
        // is the invalid order.
        pick(R.id.tvStartTime, 2024, 4, 20);
        pick(R.id.tvEndTime, 2024, 4, 12);
        a.findViewById(R.id.tvComplete).performClick();
        // The invalid range keeps the screen open, so the reset below acts on the same activity.
        assertEquals(a.getString(R.string.请选择正确到时间), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        a.findViewById(R.id.tvReset).performClick();
        assertEquals("", ((TextView) a.findViewById(R.id.tvStartTime)).getText().toString());
        // Reset puts the selection back on tv_type_all alone.
        assertTrue(a.findViewById(R.id.tv_type_all).isSelected() && !a.findViewById(R.id.tv_type_waimai).isSelected());

        a.findViewById(R.id.tv_type_tangshi).performClick();
        pick(R.id.tvStartTime, 2024, 4, 12);
        pick(R.id.tvEndTime, 2024, 4, 12);
        a.findViewById(R.id.tvComplete).performClick();
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // An equal start and end day is accepted: 2024, 4, 12 comes back as 2024-05-12 in both
        // extras.
        assertEquals("2024-05-12", result.getStringExtra(FilterActivity.INTENT_PARAM_START_TIME));
        assertEquals("2024-05-12", result.getStringExtra(FilterActivity.INTENT_PARAM_END_TIME));
        // The tv_type_tangshi tab yields the order type "dinein".
        assertEquals("dinein", result.getStringExtra(FilterActivity.INTENT_PARAM_ORDER_TYPE));
        assertTrue(a.isFinishing());
    }
}
