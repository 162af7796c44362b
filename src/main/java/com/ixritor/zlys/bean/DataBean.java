/*
 * Read-only pair of id and type text, both null until assigned.
 */
package com.ixritor.zlys.bean;

public class DataBean {

    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }
}
