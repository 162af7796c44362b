/*
 * Read-only cover, content and title strings; the cover field is spelled corver as it stands.
 */
package com.ixritor.zlys.bean;

public class DatasBean {

    private String corver;
    private String content;
    private String title;

    public String getCorver() {
        return corver;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
