/*
 * Wraps JHBleManager.connect in a Callable so the blocking connect can run on an executor thread.
 * The result string reflects only whether the socket connected.
 */
package com.common.service.task;

import android.bluetooth.BluetoothDevice;

import com.common.bleutils.JHBleManager;

import java.util.concurrent.Callable;

/**
 * 连接打印机，返回 "success" 或 "failure"。
 */
public class BleConnectTask implements Callable<String> {
    private final BluetoothDevice device;

    public BleConnectTask(BluetoothDevice device) {
        this.device = device;
    }

    @Override
    public String call() {
        return JHBleManager.getInstance().connect(device) ? "success" : "failure";
    }
}
