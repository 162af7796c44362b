/*
 * Holds an int id and a URL. The id has a setter but no getter, so only the URL can be read back.
 */
package com.ixritor.zlys.bean;

public class ImagBean {

    private int id;
    private String url;

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
