package com.amap.api.maps.model;

/**
 * Stand-in for AMap's MarkerOptions (com.amap.api:3dmap, not served): position and icon of a new
 * marker. The snippet would show only in AMap's default info window, which the stand-in lacks.
 */
public class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
