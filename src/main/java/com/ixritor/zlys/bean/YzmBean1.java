/*
 * Extends YzmBean and declares its own success flag, smsid, randomPureNumber and message. Any
 * same-named parent field is hidden, not replaced, so these getters return only this class's
 * copies.
 */
package com.ixritor.zlys.bean;

public class YzmBean1 extends YzmBean {

    private String is_success;
    private String smsid;
    private String randomPureNumber;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public String getSmsid() {
        return smsid;
    }

    public String getRandomPureNumber() {
        return randomPureNumber;
    }

    public String getMessage() {
        return message;
    }
}
