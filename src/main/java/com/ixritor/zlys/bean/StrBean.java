/*
 * Holds a single mutable string, null until set, through getter and setter.
 */
package com.ixritor.zlys.bean;

public class StrBean {
    String ed_text;
    public String getEd_text() {
        return ed_text;
    }

    public void setEd_text(String ed_text) {
        this.ed_text = ed_text;
    }
}
