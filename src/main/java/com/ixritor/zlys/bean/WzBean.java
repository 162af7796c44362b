/*
 * Holds title, content, roomId and shareType, all strings; branch on shareType with equals, since
 * it is text.
 */
package com.ixritor.zlys.bean;

public class WzBean {

    private String title;
    private String content;
    private String roomId;
    private String shareType;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getShareType() {
        return shareType;
    }
}
