package io.rong.common;

import android.os.Parcel;

/**
 * Stand-in for RongCloud IMLib's io.rong.common.ParcelUtils (string overloads only): writes and
 * reads one nullable string.
 */
public class ParcelUtils {

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }
}
