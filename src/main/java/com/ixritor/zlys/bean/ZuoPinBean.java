/*
 * Read-only holder of head, name and time strings and an int by2; the class itself never sets
 * them.
 */
package com.ixritor.zlys.bean;

public class ZuoPinBean {

    private String head;
    private String name;
    private String time;
    private int by2;

    public String getHead() {
        return head;
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }

    public int getBy2() {
        return by2;
    }
}
