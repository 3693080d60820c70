package com.amap.api.maps.model;

/**
 * Stand-in for AMap's Marker (com.amap.api:3dmap, not served): a marker on the map stand-in, with
 * its options and a title.
 */
public class Marker {
    private final MarkerOptions options;
    private String title;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public BitmapDescriptor getIcon() {
        return options.icon;
    }
}
