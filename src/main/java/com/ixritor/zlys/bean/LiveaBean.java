/*
 * Read-only cover, content, title, room id and share type strings, all null until assigned.
 */
package com.ixritor.zlys.bean;

public class LiveaBean {

    private String corver;
    private String content;
    private String title;
    private String roomId;
    private String shareType;

    public String getCorver() {
        return corver;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getShareType() {
        return shareType;
    }
}
