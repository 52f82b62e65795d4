/*
 * Callable that copies a boxed byte list into a byte array and writes it through JHBleManager to
 * an already connected device.
 */
package com.common.service.task;

import android.bluetooth.BluetoothDevice;

import com.common.bleutils.JHBleManager;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * 向打印机写一份数据，返回 "success" 或 "writeFailure"。
 */
public class BlePrintTask implements Callable<String> {
    private final ArrayList<Byte> data;
    private final BluetoothDevice device;

    public BlePrintTask(ArrayList<Byte> data, BluetoothDevice device) {
        this.data = data;
        this.device = device;
    }

    @Override
    public String call() {
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) {
            // An empty list writes zero bytes and still reports success while a socket is stored.
            // With no stored socket the result is writeFailure.
            bytes[i] = data.get(i);
        }
        return JHBleManager.getInstance().write(device, bytes) ? "success" : "writeFailure";
    }
}
