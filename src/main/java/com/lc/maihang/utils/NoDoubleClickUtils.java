/*
 * A single static timestamp debounces clicks, so the one-second window is shared by every caller
 * across the app.
 */
package com.lc.maihang.utils;

import android.os.SystemClock;

/**
 * Guards against a second tap on the same action within a second.
 */
public class NoDoubleClickUtils {

    private static final long SPACE_TIME = 1000;
    private static long lastClickTime;

    /**
     * True when called again within SPACE_TIME of the last accepted call; an accepted call starts
     * a new interval.
     */
    public static boolean isDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        // elapsedRealtime is monotonic. Zero marks that no call has been accepted yet, so the
        // first call passes.
        if (lastClickTime != 0 && time - lastClickTime < SPACE_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
