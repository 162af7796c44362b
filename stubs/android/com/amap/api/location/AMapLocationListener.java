// Stand-in for the AMap location SDK (a location device): receives the location client's reports.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
