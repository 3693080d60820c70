/*
 * Turns an image Uri into a file-system path, directly for file Uris or by querying the content
 * resolver otherwise.
 */
package com.lc.maihang.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Image file helpers.
 */
public class ImageUtils {

    /**
     * The file path behind a file:// Uri, or the media store's DATA column of a content:// Uri
     * (null when it has none).
     */
    public static String getRealFilePath(Context context, Uri uri) {
        String scheme = uri.getScheme();
        // A Uri with no scheme is treated as a plain path, the same as a file Uri.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor != null) {
            // An empty cursor, or a provider without the DATA column, leaves path null. The cursor
            // is closed either way.
            if (cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                if (index > -1) {
                    path = cursor.getString(index);
                }
            }
            cursor.close();
        }
        return path;
    }
}
