// Stand-in for the AMap map SDK (a map renderer): how the my-location point would be drawn.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private long interval = 1000;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }
}
