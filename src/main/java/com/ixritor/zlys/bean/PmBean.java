/*
 * Read-only holder of five strings: name, content, address, number and head. Getters only, no
 * setters.
 */
package com.ixritor.zlys.bean;

public class PmBean {

    private String name;
    private String content;
    private String address;
    /**
     * number is kept as text, so it is not limited to digits and is never parsed here.
     */
    private String number;
    private String head;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getAddress() {
        return address;
    }

    public String getNumber() {
        return number;
    }

    public String getHead() {
        return head;
    }
}
