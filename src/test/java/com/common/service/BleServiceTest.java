/*
 * Robolectric tests of BleService printing and connecting through a shadow Bluetooth adapter.
 * setUp enables the adapter, stores the printer address under connectedBluetooth and creates the
 * service. Each test then sends a start call and runs the captured intent by hand. printer returns
 * the socket the service writes to, and failedConnects counts the entries logged under one tag as
 * failed connect attempts. Toast counts and texts show whether failures were reported.
 */
package com.common.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import com.common.bleutils.ValueStoreUtil;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/** The printer is Robolectric's Bluetooth shadows: one shared RFCOMM socket whose output lands in a sink. */
@RunWith(RobolectricTestRunner.class)
public class BleServiceTest {
    private static final String MAC = "00:11:22:33:44:55";
    private static final ArrayList<Byte> DATA = new ArrayList<>(Arrays.asList((byte) 0x1B, (byte) 0x40, (byte) 'A'));
    private Application app;
    private BleService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ValueStoreUtil.getInstance().putValue("connectedBluetooth", MAC);
        service = Robolectric.setupService(BleService.class);
    }

    /** Hands the intent the public start call sent to the service's handler, then runs posted tips. */
    private void runStarted() {
        // Shadows do not run started services, so the captured intent goes straight to
        // onHandleIntent. Idling the main looper then shows any toast the service posted.
        service.onHandleIntent(shadowOf(app).getNextStartedService());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BluetoothSocket printer() throws Exception {
        // Called fresh in each assertion; it returns the service's socket, so its state and sink
        // reflect what the service did.
        return BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
    }

    private int failedConnects() {
        return ShadowLog.getLogsForTag("JHBleManager").size();
    }

    @Test
    public void printConnectsAndWritesEveryCopy() throws Exception {
        BleService.startActionPrint(app, DATA, 2);
        runStarted();
        assertTrue(printer().isConnected());
        PipedInputStream sink = shadowOf(printer()).getOutputStreamSink();
        byte[] got = new byte[sink.available()];
        sink.read(got);
        // Two copies of the three data bytes give six bytes in order, and a successful print shows
        // no toast.
        assertArrayEquals(new byte[]{0x1B, 0x40, 'A', 0x1B, 0x40, 'A'}, got);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void failedWriteAndFailedConnectShowTheirTips() throws Exception {
        shadowOf(printer()).setOutputStream(new PipedOutputStream()); // unconnected pipe: every write fails
        BleService.startActionPrint(app, DATA, 2);
        runStarted();
        // Two failing copies give two toasts.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("打印失败", ShadowToast.getTextOfLatestToast());
        // the broken socket was dropped, so the next print reconnects; the closed socket refuses it
        BleService.startActionPrint(app, DATA, 2);
        runStarted();
        // One logged failure and a single extra toast mean the failed reconnect is reported once
        // and no per-copy print failures follow.
        assertEquals(1, failedConnects());
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("重连失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void connectStopsAtSuccessAndTriesThreeTimes() throws Exception {
        BleService.startActionConnect(app);
        runStarted();
        assertTrue(printer().isConnected());
        // Zero logs means the first attempt succeeded and no retry ran.
        assertEquals(0, failedConnects());
        printer().close(); // printer gone: each attempt fails
        BleService.startActionConnect(app);
        runStarted();
        // Three logs mean three attempts, and failed connects show no toast.
        assertEquals(3, failedConnects());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void disabledAdapterOrNoStoredPrinterDoesNothing() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BleService.startActionPrint(app, DATA, 1);
        runStarted();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Hawk.delete("connectedBluetooth");
        BleService.startActionConnect(app);
        runStarted();
        BleService.startActionPrint(app, DATA, 1);
        runStarted();
        // Counts add up over this whole test, so none of the three start calls may connect, log or
        // toast.
        assertFalse(printer().isConnected());
        assertEquals(0, failedConnects());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
