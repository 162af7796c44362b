/*
 * Mutable record of a name, head, time and ly value. All are strings that stay null until their
 * setters are called.
 */
package com.ixritor.zlys.bean;

public class LyBean {

    private String name;
    private String head;
    private String time;
    private String ly;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLy() {
        return ly;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }
}
