/*
 * Read-only success flag and isguanzhu value, both text and null until assigned.
 */
package com.ixritor.zlys.bean;

public class IsGuanZhuBean {

    private String is_success;
    private String isguanzhu;

    public String getIs_success() {
        return is_success;
    }

    public String getIsguanzhu() {
        return isguanzhu;
    }
}
