package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Stand-in for AMap's location client (com.amap.api:location, not served; it needs AMap's servers
 * and a device): hands on to Android's LocationManager. On start the freshest last known GPS or
 * network fix is reported, then each update of those providers (every interval ms, or only the
 * first when once-only), as AMapLocation on the main thread. A missing permission reports error
 * 12, no provider and no fix error 13.
 */
public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        try {
            Location last = null;
            boolean enabled = false;
            for (String provider : PROVIDERS) {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) last = known;
                enabled |= manager.isProviderEnabled(provider);
            }
            if (last != null) post(last, null);
            else if (!enabled) post(null, new AMapLocation(13, "no location provider enabled"));
            if (last != null && option.onceLocation) return;
            for (String provider : PROVIDERS) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, option.interval, 0, updates, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            post(null, new AMapLocation(12, "location permission missing"));
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        manager.removeUpdates(updates);
    }

    private void post(final Location location, final AMapLocation error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (location != null) deliver(location);
                else if (started && listener != null) listener.onLocationChanged(error);
            }
        });
    }

    private void deliver(Location location) {
        if (!started || listener == null || (!option.mockEnable && location.isFromMockProvider())) return;
        if (option.onceLocation) stopLocation();
        AMapLocation fix = new AMapLocation(location);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    if (a.getLocality() != null) fix.city = a.getLocality();
                    if (a.getMaxAddressLineIndex() >= 0) fix.address = a.getAddressLine(0);
                }
            } catch (Exception e) {
                // the fix goes out without city and address
            }
        }
        listener.onLocationChanged(fix);
    }
}
