/*
 * Runs the printer helpers the way a screen would: a wait dialog stays up while the service
 * starts, connects to a device and stores its address, and then bytes are written to the device's
 * socket. The service arrives through the start callback, and the connect callback saves the
 * address and dismisses the dialog, so the test checks all three results once connected is set.
 */
package com.fenrilio.helper.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.UUID;

/**
 * The printer as a caller uses it: start the service, connect to a paired printer behind a wait
 * dialog, keep its address, send it bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterServiceTest {
    private PrinterService service;
    private String connected;

    @Test
    public void connectKeepTheAddressAndPrint() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final PrinterWaitDialog waiting = new PrinterWaitDialog(activity);
        waiting.show();
        // A back press must leave the wait dialog open; only the connect callback dismisses it.
        waiting.onBackPressed();
        assertTrue(waiting.isShowing());

        PrinterService.StartService(app, new PrinterService.OnStartCallBack() {
            @Override
            public void onCallBack(PrinterService started) {
                service = started;
            }
        });
        ServiceController<PrinterService> controller =
                Robolectric.buildService(PrinterService.class, shadowOf(app).getNextStartedService()).create();
        service.setOnServiceCallBack(new PrinterService.OnServiceCallBack() {
            @Override
            public void onConnectSucceed(String address) {
                connected = address;
                new PrinterSharedPreferences().setAddress(address);
                waiting.dismiss();
            }

            @Override
            public void onConnectFail() {
            }

            @Override
            public void onConnectInterrupt() {
            }
        });

        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
        service.connect(printer, true);
        // One simulated second for the connect to finish, then up to 200 polls of 10 ms for the
        // success callback to reach the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 200 && connected == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("00:11:22:33:AA:BB", connected);
        assertTrue(service.isConn());
        assertFalse(waiting.isShowing());
        assertEquals("00:11:22:33:AA:BB", new PrinterSharedPreferences().getAddress());

        service.write("MaiHang\n".getBytes());
        // Eight bytes, exactly the length of "MaiHang\n", so one read takes the whole message.
        byte[] printed = new byte[8];
        shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).getOutputStreamSink().read(printed);
        assertEquals("MaiHang\n", new String(printed));
        controller.destroy();
    }
}
