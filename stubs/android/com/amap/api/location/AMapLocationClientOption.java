// Stand-in for the AMap location SDK (a location device): location settings.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        /**
         * The SDK also offers Battery_Saving and Device_Sensors.
         */
        Hight_Accuracy
    }

    public enum AMapLocationPurpose {
        SignIn
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private AMapLocationPurpose locationPurpose;
    private boolean onceLocation;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
        locationPurpose = purpose;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        onceLocation = once;
        return this;
    }
}
