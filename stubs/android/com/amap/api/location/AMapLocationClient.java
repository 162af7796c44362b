// Stand-in for the AMap location SDK (a location device): reports the platform LocationManager's
// last known fix, or the error code that a device without a fix reports.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** One report to the listener, on the main thread. */
    public void startLocation() {
        started = true;
        // The option is ignored: one report per start, where the SDK keeps reporting unless
        // once-location is set.
        AMapLocation location = locate();
        handler.post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation("lbs", AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限");
        }
        if (best == null) {
            return new AMapLocation("lbs", AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES, "未获得WIFI列表和基站信息，且GPS当前不可用");
        }
        return new AMapLocation(best);
    }
}
