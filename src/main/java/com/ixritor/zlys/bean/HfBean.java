/*
 * Mutable pair of time and content, both kept as text and null until set.
 */
package com.ixritor.zlys.bean;

public class HfBean {

    private String time;
    private String content;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
