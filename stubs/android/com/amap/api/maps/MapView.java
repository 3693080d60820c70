package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * Stand-in for AMap's MapView (com.amap.api:3dmap, not served; it needs AMap's native renderer
 * and map tiles): a FrameLayout that draws no map, only its AMap's markers (their icons, placed
 * around the camera target by Web Mercator at the camera zoom) and the info window of a tapped
 * marker above it.
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private View infoWindow;
    private View infoAnchor;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    void addMarkerView(final Marker marker) {
        ImageView icon = new ImageView(getContext());
        if (marker.getIcon() != null) marker.getIcon().applyTo(icon);
        icon.setTag(marker);
        icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                map.markerClicked(marker, v);
            }
        });
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void showInfoWindow(View anchor, View window) {
        if (infoWindow != null) removeView(infoWindow);
        infoWindow = window;
        infoAnchor = anchor;
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Each marker icon stands with its bottom centre on its point, the info window on the icon. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof Marker) || child == infoWindow) continue;
            LatLng point = ((Marker) child.getTag()).getPosition();
            place(child, (int) project(point, true, right - left), (int) project(point, false, bottom - top));
        }
        if (infoWindow != null) place(infoWindow, (infoAnchor.getLeft() + infoAnchor.getRight()) / 2, infoAnchor.getTop());
    }

    private static void place(View child, int x, int y) {
        x -= child.getMeasuredWidth() / 2;
        child.layout(x, y - child.getMeasuredHeight(), x + child.getMeasuredWidth(), y);
    }

    /** Screen x (or y) of a point: 256 px span the world's width at zoom 0, doubled per level. */
    private double project(LatLng point, boolean x, int size) {
        double scale = 256 * Math.pow(2, map.zoom) / 360;
        double offset = x ? point.longitude - map.target.longitude : mercator(map.target.latitude) - mercator(point.latitude);
        return size / 2.0 + offset * scale;
    }

    private static double mercator(double latitude) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
    }
}
