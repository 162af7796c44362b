/*
 * Mutable holder of one entry: int id and zan plus strings url, content, time and name. Values
 * pass through plain accessors that check nothing, so the strings are null and the ints zero until
 * set.
 */
package com.ixritor.zlys.bean;

public class PlBean {

    private int id;
    private String url;
    private String content;
    /**
     * time is text in whatever format the caller supplies; nothing here parses or validates it.
     */
    private String time;
    private String name;
    /**
     * A plain int, so a caller changing the count reads getZan, adjusts the value and passes the
     * result back through setZan.
     */
    private int zan;

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }
}
