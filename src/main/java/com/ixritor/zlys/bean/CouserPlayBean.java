/*
 * Read-only record of a replay URL, cover, room number, room id and title. Nothing here assigns
 * the private fields, so every getter returns null until they are filled some other way.
 */
package com.ixritor.zlys.bean;

public class CouserPlayBean {

    private String replayUrl;
    private String cover;
    private String roomNo;
    private String roomId;
    private String title;

    public String getReplayUrl() {
        return replayUrl;
    }

    public String getCover() {
        return cover;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTitle() {
        return title;
    }
}
