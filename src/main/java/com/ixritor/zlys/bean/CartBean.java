/*
 * Carries is_success and totalCount; totalCount is a string and must be parsed before arithmetic.
 */
package com.ixritor.zlys.bean;

public class CartBean {

    private String is_success;
    private String totalCount;

    public String getIs_success() {
        return is_success;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
