package com.amap.api.maps.model;

/**
 * Stand-in for AMap's MyLocationStyle (com.amap.api:3dmap, not served): the map stand-in draws
 * no my-location dot, so the style is taken and not used.
 */
public class MyLocationStyle {

    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
