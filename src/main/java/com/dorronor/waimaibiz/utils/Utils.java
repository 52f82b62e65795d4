/*
 * Static helpers for the version name, a network check, lenient integer parsing, logout to the
 * login screen and Bluetooth device lookup.
 */
package com.dorronor.waimaibiz.utils;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.activity.NewLoginActivity;
import com.dorronor.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

/**
 * Description: 常用工具
 */
public class Utils {

    /**
     * 当前安装的版本名
     */
    public static String getVersion() {
        Context context = MyApplication.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed package lookup prints the trace and yields an empty string.
            return "";
        }
    }

    /**
     * 是否有可用网络
     */
    public static boolean isHasNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network counts as offline, and so does an active network that is not
        // connected.
        return info != null && info.isConnected();
    }

    /**
     * null 或非数字返回 0
     */
    public static int parseInt(String s) {
        try {
            // Examples: "12" gives 12, while " 3", "1.5" and "3000000000" (beyond int range) all
            // give 0.
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 清除登录信息，打开登录页并关闭其余页面
     */
    public static void goLogin(Activity activity) {
        // All three token copies are cleared before the null check, so a null activity still ends
        // the session.
        Hawk.delete("token");
        Api.TOKEN = "";
        App.getInstance().setTOKEN("");
        // A second expired answer can come after the first has closed every screen; the login
        // screen is already on its way then.
        if (activity == null) {
            return;
        }
        // Started before finishAll, while this activity can still launch it. The login screen is
        // created afterwards, so finishAll does not close it.
        activity.startActivity(new Intent(activity, NewLoginActivity.class));
        ActivityCollector.finishAll();
    }

    /**
     * 由蓝牙地址得到设备；地址为空、不合法或没有蓝牙时返回 null
     */
    public static BluetoothDevice buildInstance(String address) {
        // The address must be upper-case colon-separated hex such as 00:11:22:33:44:55; the
        // lower-case form is rejected.
        if (TextUtils.isEmpty(address) || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return null;
        }
        return adapter.getRemoteDevice(address);
    }
}
