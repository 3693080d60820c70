package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for AMap's location fix (com.amap.api:location, not served): an Android Location with
 * AMap's error code (0 = success) and address fields. AMap's city and area codes are not known
 * here and stay empty; city and address come from the Geocoder, if it has them.
 */
public class AMapLocation extends Location {
    String city = "";
    String address = "";
    private int errorCode;
    private String errorInfo = "success";

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return "";
    }

    public String getAdCode() {
        return "";
    }

    public String getAddress() {
        return address;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
