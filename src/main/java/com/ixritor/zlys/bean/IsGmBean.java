/*
 * Read-only success flag and type, both text and null until assigned.
 */
package com.ixritor.zlys.bean;

public class IsGmBean {

    private String is_success;
    private String type;

    public String getIs_success() {
        return is_success;
    }

    public String getType() {
        return type;
    }
}
