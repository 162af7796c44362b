/*
 * Response holding a success flag and a longUrl string, both read-only and null until set
 * reflectively.
 */
package com.ixritor.zlys.bean;

public class WxShareBean {

    private String is_success;
    private String longUrl;

    public String getIs_success() {
        return is_success;
    }

    public String getLongUrl() {
        return longUrl;
    }
}
