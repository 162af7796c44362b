/*
 * Carries a reply's is_success, type and price, all strings; price is text and needs parsing
 * before arithmetic.
 */
package com.ixritor.zlys.bean;

public class AddPmBean {

    private String is_success;
    private String type;
    private String price;

    public String getIs_success() {
        return is_success;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }
}
