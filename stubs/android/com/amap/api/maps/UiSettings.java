package com.amap.api.maps;

/**
 * Stand-in for AMap's UI settings (com.amap.api:3dmap, not served): the map stand-in draws no
 * buttons or zoom controls, so these change nothing.
 */
public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
