/*
 * Holds a type string and a data string, readable only.
 */
package com.ixritor.zlys.bean;

public class TitleBean {

    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
