package com.dorronor.waimaibiz.viewmodel;

import static com.dorronor.waimaibiz.TestSupport.waitFor;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.TestSupport;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.utils.HttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GoodsInfoViewModelTest {

    private static String post(String api, String data) throws Exception {
        return new JSONObject(HttpUtils.postWithObserver(api, data).blockingFirst()).getJSONObject("data").getString(api.endsWith("login") ? "token" : "product_id");
    }

    @Test
    public void goodsCallsFillTheirLiveData() throws Exception {
        TestSupport.startServer();
        TestSupport.resetApi();
        Api.TOKEN = post("biz/account/login", "{\"mobile\":\"13800000000\",\"passwd\":\"123456\"}");
        App.getInstance().setTOKEN(Api.TOKEN);
        GoodsInfoViewModel vm = new GoodsInfoViewModel(RuntimeEnvironment.getApplication());
        Activity a = Robolectric.setupActivity(Activity.class);

        vm.requestGoodsDetail("12");
        waitFor(() -> vm.getGoodsDetail().getValue() != null);
        assertEquals("宫保鸡丁", vm.getGoodsDetail().getValue().title);
        // The dine-in endpoint does not find takeaway goods.
        vm.setTangShi(true);
        vm.requestGoodsDetail("12");
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        vm.requestGoodsDetail("14");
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
        assertFalse(dialog.isShowing());

        vm.requestCreateOrEditGoods(a, "{\"product_id\":\"14\",\"title\":\"堂食套餐\",\"price\":\"45.00\",\"unit\":\"份\"}", true);
        waitFor(() -> Boolean.TRUE.equals(vm.getCreateOrEditResult().getValue()));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        String id = post("biz/product/product/create", "{\"title\":\"删\",\"price\":\"1\",\"unit\":\"份\"}");
        vm.requestDeleteGoods(null, id);
        waitFor(() -> Boolean.TRUE.equals(vm.getDeleteResult().getValue()));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }
}
