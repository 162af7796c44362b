/*
 * Read-only int code and URL. The code defaults to 0 and the URL to null when they are never set.
 */
package com.ixritor.zlys.bean;

public class FileBean {

    private int code;
    private String url;

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }
}
