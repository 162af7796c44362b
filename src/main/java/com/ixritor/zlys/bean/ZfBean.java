/*
 * Holds a success flag and a data string, both read-only.
 */
package com.ixritor.zlys.bean;

public class ZfBean {

    private String is_success;
    private String data;

    public String getIs_success() {
        return is_success;
    }

    public String getData() {
        return data;
    }
}
