/*
 * Drives GoodsInfoViewModel against the stub server. Each request's result is read from the view
 * model's LiveData, which the test polls with waitFor. The first test covers goods detail, the
 * dine-in switch, units and times, a photo upload with its progress dialog, create and edit, and
 * delete. The second test points the app at an unreachable address and runs RxJava synchronously,
 * to show that a failing unit load neither reaches RxJava's global error handler nor sets any
 * value.
 */
package com.dorronor.waimaibiz.viewmodel;

import static com.dorronor.waimaibiz.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.TestSupport;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.HttpUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoodsInfoViewModelTest {

    private static String post(String api, String data) throws Exception {
        // Returns data.token for a login call and data.product_id for any other call, so one
        // helper serves both login and create.
        return new JSONObject(HttpUtils.postWithObserver(api, data).blockingFirst()).getJSONObject("data").getString(api.endsWith("login") ? "token" : "product_id");
    }

    @Test
    public void goodsCallsFillTheirLiveData() throws Exception {
        TestSupport.startServer();
        TestSupport.resetApi();
        Api.TOKEN = post("biz/account/login", "{\"mobile\":\"13800000000\",\"passwd\":\"123456\"}");
        // The token is set both on Api and on App.
        App.getInstance().setTOKEN(Api.TOKEN);
        GoodsInfoViewModel vm = new GoodsInfoViewModel(RuntimeEnvironment.getApplication());
        Activity a = Robolectric.setupActivity(Activity.class);

        vm.requestGoodsDetail("12");
        waitFor(() -> vm.getGoodsDetail().getValue() != null);
        assertEquals("宫保鸡丁", vm.getGoodsDetail().getValue().title);
        // The dine-in endpoint does not find takeaway goods.
        vm.setTangShi(true);
        vm.requestGoodsDetail("12");
        // Item 12 is a takeaway product, so once dine-in is on, its detail request ends with the
        // "商品不存在" toast.
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        vm.requestGoodsDetail("14");
        // The wait checks product_id because the LiveData still holds item 12 from before.
        waitFor(() -> "14".equals(vm.getGoodsDetail().getValue().product_id));
        assertEquals("堂食套餐", vm.getGoodsDetail().getValue().title);

        vm.requestUnit();
        waitFor(() -> vm.getUnitAndTime().getValue() != null);
        assertTrue(vm.getUnitAndTime().getValue().units.contains("杯") && vm.getUnitAndTime().getValue().times.contains("全天"));

        vm.uploadPhoto(a, File.createTempFile("goods", ".png").getPath());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitFor(() -> vm.getUploadResult().getValue() != null);
        assertTrue(vm.getUploadResult().getValue().photo.startsWith("https://api.vendor.example/upload/"));
        // The progress dialog shown for the upload is closed once the upload result arrives.
        assertFalse(dialog.isShowing());

        vm.requestCreateOrEditGoods(a, "{\"product_id\":\"14\",\"title\":\"堂食套餐\",\"price\":\"45.00\",\"unit\":\"份\"}", true);
        waitFor(() -> Boolean.TRUE.equals(vm.getCreateOrEditResult().getValue()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // A new item follows the view model's dine-in flag.
        vm.getCreateOrEditResult().setValue(null);
        vm.requestCreateOrEditGoods(a, "{\"title\":\"新套餐\",\"price\":\"9.00\",\"unit\":\"份\"}", false);
        waitFor(() -> Boolean.TRUE.equals(vm.getCreateOrEditResult().getValue()));

        String id = post("biz/product/product/create", "{\"title\":\"删\",\"price\":\"1\",\"unit\":\"份\"}");
        // The create call just above added an item, which the seeded server numbered one below the
        // item made here. Loading that id and finding "新套餐" proves the new item was stored.
        vm.requestGoodsDetail(String.valueOf(Integer.parseInt(id) - 1));
        waitFor(() -> "新套餐".equals(vm.getGoodsDetail().getValue().title));
        // Delete is called with a null activity.
        vm.requestDeleteGoods(null, id);
        waitFor(() -> Boolean.TRUE.equals(vm.getDeleteResult().getValue()));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unitLoadErrorDoesNotCrash() {
        TestSupport.resetApi();
        // Port 1 on localhost refuses the connection, so the unit request fails.
        App.getInstance().setBaseUrl("https://localhost:1/api.php");
        GoodsInfoViewModel vm = new GoodsInfoViewModel(RuntimeEnvironment.getApplication());
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        // The trampoline scheduler runs IO work on the calling thread, and idling the looper then
        // runs whatever the failure posted to the main thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            vm.requestUnit();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // RxJava's plugins and the API settings are reset in finally, so a failed assertion
            // cannot leave later tests on the trampoline scheduler or the dead address.
            RxJavaPlugins.reset();
            TestSupport.resetApi();
        }
        // No error reached the global handler, and the LiveData stays null.
        assertEquals(new ArrayList<>(), crashes);
        assertNull(vm.getUnitAndTime().getValue());
    }
}
