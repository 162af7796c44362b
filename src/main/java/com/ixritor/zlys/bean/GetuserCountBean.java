/*
 * Read-only by2, photo URL and nickname strings, all null until assigned.
 */
package com.ixritor.zlys.bean;

public class GetuserCountBean {

    private String by2;
    private String photoUrl;
    private String nickName;

    public String getBy2() {
        return by2;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
