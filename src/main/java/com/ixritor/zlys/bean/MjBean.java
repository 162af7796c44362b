/*
 * Mutable holder of one record: a long time, an int id and five strings (chenghao, head, content,
 * sex, name). Each value goes in and out through plain accessors that do no checks, so every
 * string stays null and both numbers stay zero until set.
 */
package com.ixritor.zlys.bean;

public class MjBean {

    /**
     * Kept as the raw long the caller supplies; nothing here converts it or checks its range.
     */
    private long time;
    private String chenghao;
    private String head;
    private String content;
    private int id;
    private String sex;
    private String name;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getChenghao() {
        return chenghao;
    }

    public void setChenghao(String chenghao) {
        this.chenghao = chenghao;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
