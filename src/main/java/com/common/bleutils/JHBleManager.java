/*
 * Keeps one open Bluetooth RFCOMM socket per printer address in a shared singleton. A connection
 * made through BleConnectTask is reused by later BlePrintTask writes. init must run first to fetch
 * the default adapter, and it also empties the socket table. The connect, write and lookup methods
 * are synchronized on the manager, so a slow connect holds up writes to every device until it
 * returns.
 */
package com.common.bleutils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 蓝牙打印机管理：每台设备一个 RFCOMM (SPP) socket，连接期间保留在表里（按地址）。
 */
public class JHBleManager {
    private static final String TAG = "JHBleManager";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final JHBleManager instance = new JHBleManager();

    private BluetoothAdapter adapter;
    private final Map<String, BluetoothSocket> sockets = new HashMap<>();

    private JHBleManager() {
    }

    public static JHBleManager getInstance() {
        return instance;
    }

    /** 取默认蓝牙适配器，并清空之前的连接 */
    public synchronized void init(Context context) {
        // Null on devices without Bluetooth, which isEnable then reports as false.
        this.adapter = BluetoothAdapter.getDefaultAdapter();
        sockets.clear();
    }

    /** 蓝牙可用：有适配器且已打开 */
    public boolean isEnable() {
        return adapter != null && adapter.isEnabled();
    }

    public synchronized boolean isConnected(BluetoothDevice device) {
        BluetoothSocket socket = sockets.get(device.getAddress());
        return socket != null && socket.isConnected();
    }

    /** 连接设备，成功后保留 socket；失败返回 false */
    public synchronized boolean connect(BluetoothDevice device) {
        // Any earlier socket for this address is closed and removed first. A reconnect does not
        // leave the old socket open, and a failed connect leaves the device with no stored socket.
        close(device.getAddress());
        BluetoothSocket socket = null;
        try {
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            // Blocks until the link is up or fails, so this must run off the main thread, as the
            // Callable tasks allow.
            socket.connect();
            sockets.put(device.getAddress(), socket);
            return true;
        } catch (IOException e) {
            Log.w(TAG, "connect failed: " + device.getAddress(), e);
            closeQuietly(socket);
            return false;
        }
    }

    /** 向已连接的设备写数据；未连接或写失败返回 false（写失败时断开） */
    public synchronized boolean write(BluetoothDevice device, byte[] data) {
        BluetoothSocket socket = sockets.get(device.getAddress());
        if (socket == null) {
            return false;
        }
        try {
            OutputStream out = socket.getOutputStream();
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write drops the socket, so the caller must connect again before the next
            // write, and isConnected then returns false.
            close(device.getAddress());
            return false;
        }
    }

    private void close(String address) {
        closeQuietly(sockets.remove(address));
    }

    private static void closeQuietly(BluetoothSocket socket) {
        if (socket == null) {
            return;
        }
        try {
            socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
