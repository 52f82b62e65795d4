package com.dorronor.waimaibiz.viewmodel;

import static com.dorronor.waimaibiz.TestSupport.waitFor;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.TestSupport;
import com.dorronor.waimaibiz.utils.HttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GoodsInfoViewModelTest {

    private static String post(String api, String data) throws Exception {
        return new JSONObject(HttpUtils.postWithObserver(api, data).blockingFirst()).getJSONObject("data").getString(api.endsWith("login") ? "token" : "product_id");
    }

    @Test
    public void goodsCallsFillTheirLiveData() throws Exception {
        TestSupport.startServer();
        TestSupport.resetApi();
        App.getInstance().setTOKEN(post("biz/account/login", "{\"mobile\":\"13800000000\",\"passwd\":\"123456\"}"));
        GoodsInfoViewModel vm = new GoodsInfoViewModel(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.setupActivity(Activity.class);

        vm.requestGoodsDetail("12");
        waitFor(() -> vm.getGoodsDetail().getValue() != null);
        assertEquals("宫保鸡丁", vm.getGoodsDetail().getValue().title);
        // Dine-in switches the endpoint: a takeaway product is not found there.
        vm.setTangShi(true);
        vm.requestGoodsDetail("12");
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        vm.requestGoodsDetail("14");
        waitFor(() -> "14".equals(vm.getGoodsDetail().getValue().product_id));
        assertEquals("堂食套餐", vm.getGoodsDetail().getValue().title);

        vm.requestUnit();
        waitFor(() -> vm.getUnitAndTime().getValue() != null);
        assertTrue(vm.getUnitAndTime().getValue().units.contains("杯"));
        assertTrue(vm.getUnitAndTime().getValue().times.contains("全天"));

        File photo = File.createTempFile("goods", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        vm.uploadPhoto(activity, photo.getPath());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitFor(() -> vm.getUploadResult().getValue() != null);
        assertTrue(vm.getUploadResult().getValue().photo.startsWith("https://api.vendor.example/upload/"));
        assertFalse(dialog.isShowing());

        vm.requestCreateOrEditGoods(activity, "{\"product_id\":\"14\",\"title\":\"堂食套餐\",\"price\":\"45.00\",\"unit\":\"份\"}", true);
        waitFor(() -> Boolean.TRUE.equals(vm.getCreateOrEditResult().getValue()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        String id = post("biz/product/product/create", "{\"title\":\"删\",\"price\":\"1\",\"unit\":\"份\"}");
        vm.requestDeleteGoods(null, id);
        waitFor(() -> Boolean.TRUE.equals(vm.getDeleteResult().getValue()));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
