package com.ixritor.zlys.utils;

/**
 * Reply to a code check before a password is set.
 */
public class JyPwdBean {
    /**
     * is_success is text, not a boolean; compare it as a string.
     */
    private String is_success;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public String getMessage() {
        return message;
    }
}
