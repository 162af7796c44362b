/*
 * Mutable holder of userhead, type, content, username and beiyong, each with a getter and setter.
 * Unlike the reply beans, callers build it field by field.
 */
package com.ixritor.zlys.bean;

public class ChatBean {

    private String userhead;
    /**
     * type is a primitive int, so an instance that is never given a type reads 0.
     */
    private int type;
    private String content;
    private String username;
    private String beiyong;

    public String getUserhead() {
        return userhead;
    }

    public void setUserhead(String userhead) {
        this.userhead = userhead;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBeiyong() {
        return beiyong;
    }

    public void setBeiyong(String beiyong) {
        this.beiyong = beiyong;
    }
}
