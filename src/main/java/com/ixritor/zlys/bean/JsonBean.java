/*
 * Holds a single data string, read-only here and null until assigned.
 */
package com.ixritor.zlys.bean;

public class JsonBean {

    private String data;

    public String getData() {
        return data;
    }
}
