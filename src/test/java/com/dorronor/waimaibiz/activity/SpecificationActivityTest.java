/*
 * Tests the product spec list against the stub server. The test opens the list for a product and
 * adds a spec through the add screen, then finds the spec in the adapter and deletes it from its
 * row. It then reopens the list to confirm the server no longer has the spec. A second test checks
 * that a failed add toasts the server's message and keeps the add screen open; both tests first
 * set a token from the login helper of the fragment tests.
 */
package com.dorronor.waimaibiz.activity;

import static com.dorronor.waimaibiz.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.App;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.TestSupport;
import com.dorronor.waimaibiz.adapter.SpecificationAdapter;
import com.dorronor.waimaibiz.fragment.ShopManagerFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpecificationActivityTest {

    private static SpecificationActivity open(String productId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SpecificationActivity.class).putExtra("product_id", productId);
        SpecificationActivity a = Robolectric.buildActivity(SpecificationActivity.class, i).setup().get();
        // Loading counts as done once the title shows the product name from the stub, so the
        // helper waits for that before returning.
        waitFor(() -> "奶茶".equals(a.titleName.getText().toString()));
        return a;
    }

    /**
     * Reads names from the adapter's data list rather than from rendered rows, so every loaded
     * spec is seen whether it is on screen or not.
     */
    private static List<String> names(SpecificationActivity a) {
        List<String> names = new ArrayList<>();
        for (Item item : ((SpecificationAdapter) a.lvMessage.getAdapter()).getDatas()) names.add(item.spec_name);
        return names;
    }

    private static AddSpecificationActivity save(Intent intent, String name) {
        AddSpecificationActivity b = Robolectric.buildActivity(AddSpecificationActivity.class, intent).setup().get();
        ((EditText) b.findViewById(R.id.et_spec_name)).setText(name);
        ((EditText) b.findViewById(R.id.et_spec_price)).setText("9.90");
        // right_tv is the save action; both fields are filled first, so only the server's answer
        // decides the outcome.
        b.findViewById(R.id.right_tv).performClick();
        return b;
    }

    @Test
    public void listsAddsAndDeletesSpecs() throws Exception {
        TestSupport.startServer();
        TestSupport.resetApi();
        App.getInstance().setTOKEN(ShopManagerFragmentTest.login("13800000000"));
        SpecificationActivity a = open("13");
        assertTrue(names(a).contains("大杯"));

        a.llBottom.performClick();
        Intent add = shadowOf(a).getNextStartedActivity();
        assertEquals("add", add.getStringExtra("type"));
        // nanoTime makes the name unique, so a spec left by an earlier test cannot match it.
        String name = "规格" + System.nanoTime();
        AddSpecificationActivity b = save(add, name);
        // The add screen finishes on success and the list reloads after that, so both are waited
        // for in turn.
        waitFor(b::isFinishing);
        waitFor(() -> names(a).contains(name));

        int pos = names(a).indexOf(name);
        // Builds the row view from the adapter at the new spec's position, so its price and delete
        // views can be used.
        View row = a.lvMessage.getAdapter().getView(pos, null, a.lvMessage);
        // The price comes back in the same form it was typed, 9.90.
        assertEquals("9.90", ((TextView) row.findViewById(R.id.tv_spec_price)).getText().toString());
        row.findViewById(R.id.tv_spec_delete).performClick();
        waitFor(() -> !names(a).contains(name));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A fresh screen for product 13 loads again from the server, which shows the delete
        // reached it.
        assertFalse(names(open("13")).contains(name));
    }

    @Test
    public void failedAddShowsServerMessageAndStays() throws Exception {
        TestSupport.startServer();
        TestSupport.resetApi();
        App.getInstance().setTOKEN(ShopManagerFragmentTest.login("13800000000"));
        // The stub has no product 999, so the add must fail on the server side.
        Intent add = new Intent().putExtra("type", "add").putExtra("product_id", "999");
        AddSpecificationActivity b = save(add, "x");
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(b.isFinishing());
    }
}
