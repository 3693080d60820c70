package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush (cn.jiguang.sdk:jpush, not served; a push service with native code and its
 * own servers): registering and the alias calls do nothing, so no pushes arrive.
 */
public class JPushInterface {

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
