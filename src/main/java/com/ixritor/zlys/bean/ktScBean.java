/*
 * Reply with only an is_success string and a message, both read-only.
 */
package com.ixritor.zlys.bean;

public class ktScBean {

    private String is_success;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public String getMessage() {
        return message;
    }
}
