package com.amap.api.location;

/**
 * Stand-in for AMap's location options (com.amap.api:location, not served). The client reads
 * them at each start, so changes made before a restart apply.
 */
public class AMapLocationClientOption {
    boolean needAddress = true;
    boolean onceLocation;
    boolean mockEnable = true;
    long interval = 2000;

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    /** Both the GPS and the network provider are asked in any mode. */
    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** Wi-Fi scans are the device's affair here. */
    public AMapLocationClientOption setWifiActiveScan(boolean wifiActiveScan) {
        return this;
    }

    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}
