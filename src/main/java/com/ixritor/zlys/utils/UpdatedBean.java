package com.ixritor.zlys.utils;

/**
 * Reply to setting the payment password.
 */
public class UpdatedBean {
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
