/*
 * Response with a success flag, a message and a quantity kept as a string, so callers must parse
 * quantity before using it as a number.
 */
package com.ixritor.zlys.bean;

public class TztsBean {

    private String is_success;
    private String quantity;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getMessage() {
        return message;
    }
}
