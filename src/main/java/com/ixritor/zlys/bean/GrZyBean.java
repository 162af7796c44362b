/*
 * Holds an int id, a boolean isbf, an image URL string and a content string, each with a plain
 * getter and setter.
 */
package com.ixritor.zlys.bean;

public class GrZyBean {
    int id;
    boolean isbf;
    String imh_url;
    String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The getter is named isIsbf because the field itself is isbf and boolean getters take the is
     * prefix.
     */
    public boolean isIsbf() {
        return isbf;
    }

    public void setIsbf(boolean isbf) {
        this.isbf = isbf;
    }

    public String getImh_url() {
        return imh_url;
    }

    public void setImh_url(String imh_url) {
        this.imh_url = imh_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
