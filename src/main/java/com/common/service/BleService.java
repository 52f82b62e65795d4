/*
 * Runs Bluetooth printer work on the IntentService worker thread, one request at a time. The
 * static helpers pack a connect or print request into an Intent. onHandleIntent then reads the
 * saved device address stored under "connectedBluetooth", builds the device and hands it to
 * connectBle or print. Both paths run BleConnectTask and BlePrintTask synchronously through
 * call(). Failures appear as short toasts posted to the main looper through handler, which
 * onHandleIntent sets before either path can reach showTip.
 */
package com.common.service;

import android.app.IntentService;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.common.bleutils.JHBleManager;
import com.common.bleutils.ValueStoreUtil;
import com.common.service.task.BleConnectTask;
import com.common.service.task.BlePrintTask;
import com.dorronor.waimaibiz.utils.Utils;
import com.wmyun.biz.R;

import java.util.ArrayList;

public class BleService extends IntentService {
    private static final String ACTION_CONNECT_BLE = "com.dorronor.waimaibizsass.service.action.CONNECT_BLE";
    private static final String ACTION_PRINT_ORDER = "com.dorronor.waimaibizsass.service.action.PRINT_ORDER";

    private static final String EXTRA_PRINT_DADA = "printData";
    private static final String EXTRA_PRINT_COUNT = "printCount";

    private Handler handler;

    public BleService() {
        super("BleService");
    }

    public static void startActionPrint(Context context, ArrayList<Byte> printData, int printCount) {
        Intent intent = new Intent(context, BleService.class);
        intent.setAction(ACTION_PRINT_ORDER);
        // The ArrayList travels as a Serializable extra and is cast back to ArrayList<Byte> when
        // the intent is handled.
        intent.putExtra(EXTRA_PRINT_DADA, printData);
        intent.putExtra(EXTRA_PRINT_COUNT, printCount);
        context.startService(intent);
    }

    public static void startActionConnect(Context context) {
        Intent intent = new Intent(context, BleService.class);
        intent.setAction(ACTION_CONNECT_BLE);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // With Bluetooth off, the request is dropped silently, and no toast is possible because
        // handler has not been created yet.
        if (!JHBleManager.getInstance().isEnable()) {
            return;
        }
        // A Toast must be shown from the main thread, and the worker thread has no looper, so tips
        // are posted through this handler.
        handler = new Handler(Looper.getMainLooper());
        if (intent != null) {
            final String action = intent.getAction();

            String strAddress = (String) ValueStoreUtil.getInstance().getValue("connectedBluetooth");
            BluetoothDevice device = Utils.buildInstance(strAddress);
            if (device == null) {
                return;
            }

            if (ACTION_CONNECT_BLE.equals(action)) {
                connectBle(device, 3);
            } else if (ACTION_PRINT_ORDER.equals(action)) {
                final ArrayList<Byte> printData = (ArrayList<Byte>) intent.getSerializableExtra(EXTRA_PRINT_DADA);
                // A print intent without a count prints one copy.
                final int printCount = intent.getIntExtra(EXTRA_PRINT_COUNT, 1);
                print(device, printData, printCount);
            }
        }
    }

    /**
     * Connects first only when the device is not already connected, and a "failure" result aborts
     * every copy. A "writeFailure" waits 500 ms, shows a tip, and still goes on to the remaining
     * copies. With count 2 and a failed first write, the second copy is still attempted. Any
     * exception ends the loop and shows the print-failure tip.
     */
    private void print(BluetoothDevice device, ArrayList<Byte> data, int count) {
        try {
            if (!JHBleManager.getInstance().isConnected(device)) {
                String resultConnect = new BleConnectTask(device).call();
                if ("failure".equals(resultConnect)) {
                    showTip(R.string.重连失败);
                    return;
                }
            }

            for (int i = 0; i < count; i++) {
                String resultWrite = new BlePrintTask(data, device).call();
                if ("writeFailure".equals(resultWrite)) {
                    Thread.sleep(500);
                    showTip(R.string.打印失败);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            showTip(R.string.打印失败);
        }
    }

    private void showTip(int stringId) {
        handler.post(() -> Toast.makeText(this, stringId, Toast.LENGTH_SHORT).show());
    }

    /**
     * Stops at the first "success". An attempt that throws is logged and still uses up one of the
     * maxCount tries, and no tip is shown if every try fails.
     */
    private void connectBle(BluetoothDevice device, int maxCount) {
        for (int i = 0; i < maxCount; i++) {
            try {
                String result = new BleConnectTask(device).call();
                if ("success".equals(result)) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
