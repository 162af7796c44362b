// Stand-in for the AMap map SDK (a map renderer): takes the map's calls and draws nothing.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final UiSettings uiSettings = new UiSettings();
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;
    private OnMyLocationChangeListener onMyLocationChangeListener;

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        // Kept but never called here, unlike the SDK.
        onMyLocationChangeListener = listener;
    }
}
