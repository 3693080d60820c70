/*
 * Measures and empties the app's internal and external cache directories by walking them
 * recursively. getTotalCacheSize sums both and formats the byte count, while clearAllCache deletes
 * their contents.
 */
package com.fenrilio.helper.util;

import com.fenrilio.helper.app.AppApplication;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the application's cache folders (internal and external).
 */
public final class UtilData {

    private UtilData() {
    }

    /**
     * Total size of both cache folders, e.g. "0K", "12.50K", "3.20M".
     */
    public static String getTotalCacheSize() throws Exception {
        double size = size(AppApplication.INSTANCE.getCacheDir()) + size(AppApplication.INSTANCE.getExternalCacheDir());
        String[] units = {"K", "M", "G", "T"};
        int unit = 0;
        // Bytes become K first. For example, 3355443 bytes is 3276.8K, which the loop divides once
        // more to give "3.20M". Anything under 1024 bytes is reported as "0K".
        size /= 1024;
        if (size < 1) {
            return "0K";
        }
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    public static void clearAllCache() {
        clear(AppApplication.INSTANCE.getCacheDir());
        clear(AppApplication.INSTANCE.getExternalCacheDir());
    }

    private static long size(File file) {
        // getExternalCacheDir can return null when external storage is unavailable; it then counts
        // as 0 bytes.
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        // listFiles returns null for a plain file, so the file's length is its size.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    /**
     * Deletes what is inside the folder and keeps the folder itself.
     */
    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first because File.delete removes a directory only when it is
            // empty.
            clear(child);
            child.delete();
        }
    }
}
