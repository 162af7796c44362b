/*
 * Carries is_success, bankType, bankName, abbreviation and message strings from a reply. Unlike
 * CardLbBean's entries, it holds no number, phone or id.
 */
package com.ixritor.zlys.bean;

public class CardXxBean {

    private String is_success;
    private String bankType;
    private String bankName;
    private String abbreviation;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public String getBankType() {
        return bankType;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getMessage() {
        return message;
    }
}
