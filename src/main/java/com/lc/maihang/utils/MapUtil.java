/*
 * Opens a geo: intent with the address as its query, so an installed map app searches for it; all
 * the work happens in the constructor.
 */
package com.lc.maihang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenrilio.helper.util.UtilToast;

/**
 * Navigation to an address: creating it hands the address to a map app on the device.
 */
public class MapUtil {

    public MapUtil(Context context, String address) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Checking resolution first shows a toast instead of throwing when no map app is
        // installed.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            UtilToast.show("未找到可用的地图应用");
        }
    }
}
