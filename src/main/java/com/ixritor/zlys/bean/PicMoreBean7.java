/*
 * Holds one url string, null until set, through a plain getter and setter.
 */
package com.ixritor.zlys.bean;

public class PicMoreBean7 {
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
