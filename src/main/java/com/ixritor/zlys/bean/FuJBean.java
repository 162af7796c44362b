/*
 * Read-only photo URL, name, data, lost and isOn values, all kept as text. Each is null until
 * assigned.
 */
package com.ixritor.zlys.bean;

public class FuJBean {

    private String photourl;
    private String name;
    private String data;
    private String lost;
    private String isOn;

    public String getPhotourl() {
        return photourl;
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    public String getLost() {
        return lost;
    }

    public String getIsOn() {
        return isOn;
    }
}
