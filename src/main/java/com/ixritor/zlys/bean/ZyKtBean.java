/*
 * Read-only holder of content text, a money amount kept as a String, and an imgurl.
 */
package com.ixritor.zlys.bean;

public class ZyKtBean {

    private String content;
    private String money;
    private String imgurl;

    public String getContent() {
        return content;
    }

    public String getMoney() {
        return money;
    }

    public String getImgurl() {
        return imgurl;
    }
}
