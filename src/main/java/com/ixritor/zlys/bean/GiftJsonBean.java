/*
 * Read-only record of a gift send: count, gift id, name and image, and the sender's name, icon and
 * id. The count is text, so it must be parsed for arithmetic, and each field is null until
 * assigned.
 */
package com.ixritor.zlys.bean;

public class GiftJsonBean {

    private String sendCount;
    private String giftId;
    private String giftName;
    private String giftImage;
    private String userName;
    private String userIcon;
    private String userId;

    public String getSendCount() {
        return sendCount;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftImage() {
        return giftImage;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }
}
