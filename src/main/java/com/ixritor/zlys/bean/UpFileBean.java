/*
 * Holds two name strings, read-only and null until set reflectively.
 */
package com.ixritor.zlys.bean;

public class UpFileBean {

    private String name1;
    private String name2;

    public String getName1() {
        return name1;
    }

    public String getName2() {
        return name2;
    }
}
