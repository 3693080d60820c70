/*
 * Formats a millisecond epoch timestamp as text using the device's default time zone.
 */
package com.lc.maihang.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static String timeStamp2Date(long timestampString,String formats){
        String format = "yyyy-MM-dd HH:mm:ss";
        // Null or empty formats fall back to the full date-time pattern.
        if(!(formats==null)&&!(formats.isEmpty())){
            format = formats;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String date = sdf.format(new Date(timestampString));
        return date;

    }
}
