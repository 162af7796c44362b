/*
 * Read-only holder of five strings: roomId, id, extPara1, title and path. They are reachable only
 * through getters, so values can only be set inside the class or by reflection.
 */
package com.ixritor.zlys.bean;

public class PlayBean {

    private String roomId;
    private String id;
    private String extPara1;
    private String title;
    private String path;

    public String getRoomId() {
        return roomId;
    }

    public String getId() {
        return id;
    }

    public String getExtPara1() {
        return extPara1;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
