package com.amap.api.maps.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Stand-in for AMap's BitmapDescriptor (com.amap.api:3dmap, not served): a marker image, either
 * a drawable resource or a bitmap.
 */
public class BitmapDescriptor {
    private final int resId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resId, Bitmap bitmap) {
        this.resId = resId;
        this.bitmap = bitmap;
    }

    public void applyTo(ImageView view) {
        if (bitmap != null) view.setImageBitmap(bitmap);
        else view.setImageResource(resId);
    }
}
