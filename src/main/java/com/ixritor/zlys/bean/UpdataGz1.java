/*
 * Carries only a success flag string and no message field.
 */
package com.ixritor.zlys.bean;

public class UpdataGz1 {

    private String is_success;

    public String getIs_success() {
        return is_success;
    }
}
