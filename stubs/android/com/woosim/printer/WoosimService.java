// Stand-in for the Woosim printer SDK's WoosimService (a Bluetooth printer device library, not
// served by any registry). There is no printer here: it cannot print and ignores what it is given.
package com.woosim.printer;

import android.os.Handler;

public class WoosimService {

    public WoosimService(Handler handler) {
    }

    /**
     * Bytes read from the printer; the device's answers are not interpreted here.
     */
    public void processRcvData(byte[] data, int length) {
    }
}
