/*
 * Requests a single runtime permission, and only when it is not yet granted.
 */
package com.lc.maihang.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * Permissions the voice recording and its MP3 conversion need.
 */
public class Mp3Utils {

    private static final int REQUEST_CODE = 101;

    /**
     * Asks for the permission if it is not held yet; the answer is not waited for.
     */
    public static void requestPermission(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives in the activity's onRequestPermissionsResult with request code
            // 101. Callers have to check the permission again before using it.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
        }
    }
}
