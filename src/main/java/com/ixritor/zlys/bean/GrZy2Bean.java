/*
 * Extends GrZyBean with one extra number field, kept as text and null until assigned.
 */
package com.ixritor.zlys.bean;

public class GrZy2Bean extends GrZyBean {

    private String number;

    public String getNumber() {
        return number;
    }
}
