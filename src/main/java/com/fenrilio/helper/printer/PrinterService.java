/*
 * Keeps one Bluetooth printer link inside an Android Service and passes its traffic through the
 * Woosim library. Callers get the running instance through StartService: it hands back the
 * existing INSTANCE, or it starts the service so that onCreate delivers the instance to the stored
 * OnStartCallBack. connect tears down any earlier link, and about 1000 ms later a DeviceTherad
 * opens an RFCOMM socket. If that succeeds, a DeviceWriteThread takes over the socket's streams,
 * reads incoming bytes and accepts write calls. Both threads report only by posting numbered
 * messages to the main handler, which feeds data to WoosimService and turns link events into
 * OnServiceCallBack calls.
 */
package com.fenrilio.helper.printer;

import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.woosim.printer.WoosimService;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class PrinterService extends Service {
    /**
     * Android builds services on the main thread, so this no-argument Handler runs on the main
     * looper. Each listener call is wrapped in try/catch, so dispatch goes on even when no
     * OnServiceCallBack has been set.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:    // data read from the printer
                    // arg1 is the read count, and the reader thread has already trimmed the array
                    // to that length.
                    woosimService.processRcvData((byte[]) msg.obj, msg.arg1);
                    break;
                case 0:    // connected, obj holds the device address
                    try {
                        onServiceCallBack.onConnectSucceed((String) msg.obj);
                    }catch (Exception e){}
                    break;
                case 2:    // connection lost
                    // Reset all state
                    reset();
                    try {
                        onServiceCallBack.onConnectInterrupt();
                    }catch (Exception e){}
                    break;
                case 1:    // connection failed
                    try {
                        onServiceCallBack.onConnectFail();
                    }catch (Exception e){}
                    break;
                // The threads in this class never post code 100, so it can only come from
                // WoosimService, which shares this handler; the toast shows only when arg1 is 2
                // and arg2 is 0.
                case 100:
                    if(msg.arg1 == 2){
                        if(msg.arg2 == 0){
                            Toast.makeText(getApplicationContext(), "MSR\u8bfb\u53d6\u5931\u8d25", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * The standard Serial Port Profile UUID, which both secure and insecure sockets use.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Set in onCreate and cleared in onDestroy; StartService uses it to reuse a live service.
     */
    private static PrinterService INSTANCE = null;

    private boolean isConn = false;
    private WoosimService woosimService;
    private DeviceWriteThread deviceWriteThread;
    private DeviceTherad deviceTherad;

    /**
     * Static so that StartService can store it before the service object exists.
     */
    private static OnStartCallBack ONSTARTCALLBACK;

    private OnServiceCallBack onServiceCallBack;

    public PrinterService() {}

    @Override
    public void onCreate() {
        super.onCreate();
        woosimService = new WoosimService(handler);
        try {
            // The assignment sits inside the argument, so INSTANCE is set even when no callback is
            // stored and the call then throws.
            ONSTARTCALLBACK.onCallBack(INSTANCE = this);
        }catch (Exception e){}
    }

    /**
     * Closing the sockets makes the blocked read in DeviceWriteThread throw, so resetting a live
     * link also posts code 2 and ends in onConnectInterrupt.
     */
    private synchronized void reset() {
        isConn = false;
        if(null != deviceTherad){
            deviceTherad.cancel();
            deviceTherad = null;
        }

        if(null != deviceWriteThread) {
            deviceWriteThread.cancel();
            deviceWriteThread = null;
        }
    }

    /**
     * The anonymous Handler binds to the caller's looper, so this must be called on a thread that
     * has one. The new DeviceTherad starts 1000 ms after reset, outside this lock.
     */
    public synchronized void connect(final BluetoothDevice bluetoothDevice, final boolean isSecure){
        reset();
        new Handler(){
            @Override
            public void handleMessage(Message msg) {
                deviceTherad = new DeviceTherad(bluetoothDevice, isSecure);
                deviceTherad.start();
            }
        }.sendEmptyMessageDelayed(0, 1000);

    }

    /**
     * Called from DeviceTherad once connect succeeds; the device argument is not used.
     */
    private synchronized void deviceWriteThread(BluetoothSocket bluetoothSocket, BluetoothDevice bluetoothDevice) {
        deviceWriteThread = new DeviceWriteThread(bluetoothSocket);
        deviceWriteThread.start();
    }

    public void write(byte[] bytes){
        // The field is copied to a local so that a concurrent reset cannot null it between the
        // check and the call. Bytes are dropped silently when no link exists.
        DeviceWriteThread writer = deviceWriteThread;
        if (null != writer) {
            writer.write(bytes);
        }
    }

    public boolean isConn(){
        return isConn;
    }

    /**
     * A one-shot connector: the constructor builds the socket, and run blocks on connect on its
     * own thread.
     */
    private class DeviceTherad extends Thread{
        private BluetoothSocket bluetoothSocket;
        private BluetoothDevice bluetoothDevice;

        @TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
        public DeviceTherad(BluetoothDevice bluetoothDevice, boolean isSecure) {
            try {
                if (isSecure) {
                    // If socket creation throws, bluetoothSocket stays null and run reports code
                    // 1.
                    this.bluetoothSocket = bluetoothDevice.createRfcommSocketToServiceRecord(SPP_UUID);
                } else {
                    this.bluetoothSocket = bluetoothDevice.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                }
                this.bluetoothDevice = bluetoothDevice;
            } catch (IOException e){
            }
        }

        @TargetApi(Build.VERSION_CODES.ECLAIR)
        @Override
        public void run() {
            // Discovery is cancelled first because an active scan slows down RFCOMM connection
            // setup.
            BluetoothAdapter.getDefaultAdapter().cancelDiscovery();

            if (null == this.bluetoothSocket) {
                handler.sendEmptyMessage(1);
                isConn = false;
                return;
            }

            try {
                this.bluetoothSocket.connect();
                // The write thread is stored and started before the success message is posted, so
                // writes made from onConnectSucceed already have a stream.
                deviceWriteThread(bluetoothSocket, bluetoothDevice);
                Message message = handler.obtainMessage();
                message.what = 0;
                message.obj = bluetoothDevice.getAddress();
                message.sendToTarget();
                isConn = true;
            }catch (IOException e){
                try {
                    // The half-open socket is closed before code 1 is reported.
                    this.bluetoothSocket.close();
                }catch (IOException e2) {}
                handler.sendEmptyMessage(1);
                isConn = false;
            }
        }

        @TargetApi(Build.VERSION_CODES.ECLAIR)
        public void cancel(){
            try {
                isConn = false;
                if (null != this.bluetoothSocket) {
                    this.bluetoothSocket.close();
                }
            }catch (IOException e) {}
        }
    }

    /**
     * Owns the connected socket's streams: run loops on reads, while write is called from other
     * threads.
     */
    private class DeviceWriteThread extends Thread{
        private InputStream inputStream = null;
        private OutputStream outputStream = null;
        private BluetoothSocket bluetoothSocket;

        public DeviceWriteThread(BluetoothSocket bluetoothSocket){
            this.bluetoothSocket = bluetoothSocket;

            try {
                this.inputStream = bluetoothSocket.getInputStream();
                this.outputStream = bluetoothSocket.getOutputStream();
            }catch (IOException e){}
        }

        @Override
        public void run() {
            // Each read takes at most 1024 bytes, and the buffer is reused between reads.
            byte[] bßuffer = new byte[1024];
            int bytes;
            while (true) {
                try {
                    bytes = inputStream.read(bßuffer);
                    // The chunk is copied because the next read overwrites the buffer. For
                    // example, a 12-byte read posts a 12-element array with arg1 set to 12.
                    byte[] buf_data = Arrays.copyOf(bßuffer, bytes);
                    handler.obtainMessage(3, bytes, -1, buf_data).sendToTarget();
                } catch (IOException e) {
                    e.printStackTrace();
                    // Any read error, including a socket closed by cancel, ends the loop and posts
                    // code 2.
                    handler.sendEmptyMessage(2);
                    break;
                }
            }
        }

        public void write(byte[] bytes){
            try {
                // Runs on the caller's thread; write errors are swallowed and trigger no callback.
                outputStream.write(bytes);
            }catch (IOException e) {}
        }

        /**
         * The streams are closed before the socket; if one close throws, the later closes are
         * skipped.
         */
        public void cancel(){
            try {
                isConn = false;
                inputStream.close();
                outputStream.close();
                bluetoothSocket.close();
            }catch (IOException e){}
        }
    }

    public void setOnServiceCallBack(OnServiceCallBack onServiceCallBack){
        this.onServiceCallBack = onServiceCallBack;
    }

    @Override
    public void onDestroy() {
        reset();
        // The statics are cleared so that a later StartService starts a fresh service instead of
        // handing out this destroyed one.
        ONSTARTCALLBACK = null;
        INSTANCE = null;
        onServiceCallBack = null;
        woosimService = null;
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients reach the service through StartService instead.
        return null;
    }

    public interface OnStartCallBack{
        void onCallBack(PrinterService service);
    }

    /**
     * Only the latest callback is kept. It fires at once on the caller's thread if the service is
     * already running, and otherwise later from onCreate.
     */
    public static void StartService(Context context, OnStartCallBack onStartCallBack){
        PrinterService.ONSTARTCALLBACK = onStartCallBack;
        if(null != INSTANCE) {
            ONSTARTCALLBACK.onCallBack(INSTANCE);
        }else {
            context.startService(new Intent(context, PrinterService.class));
        }
    }

    /**
     * Called on the main thread through handler.
     */
    public interface OnServiceCallBack{
        void onConnectSucceed(String address);
        void onConnectFail();
        void onConnectInterrupt();
    }
}
