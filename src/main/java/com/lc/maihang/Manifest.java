/*
 * Holds the app's custom push-message permission name as a reusable string constant.
 */
package com.lc.maihang;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.lc.maihang.permission.JPUSH_MESSAGE";
    }
}
