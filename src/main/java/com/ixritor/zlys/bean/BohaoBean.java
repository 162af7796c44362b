/*
 * Carries is_success, phone and message strings from a reply, each read only through its getter.
 */
package com.ixritor.zlys.bean;

public class BohaoBean {

    private String is_success;
    private String phone;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public String getPhone() {
        return phone;
    }

    public String getMessage() {
        return message;
    }
}
