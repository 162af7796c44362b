/*
 * Mutable pairing of an Android Bitmap reference with its URL. The setter stores the given
 * reference, and the getter returns that same object.
 */
package com.ixritor.zlys.bean;

public class ImageBean {

    private android.graphics.Bitmap bt;
    private String url;

    public android.graphics.Bitmap getBt() {
        return bt;
    }

    public void setBt(android.graphics.Bitmap bt) {
        this.bt = bt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
