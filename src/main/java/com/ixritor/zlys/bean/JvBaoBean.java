/*
 * Holds only a message string, read-only here and null until assigned.
 */
package com.ixritor.zlys.bean;

public class JvBaoBean {

    private String message;

    public String getMessage() {
        return message;
    }
}
