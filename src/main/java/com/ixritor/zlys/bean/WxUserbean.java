/*
 * Carries an openid and a unionid string, both read-only.
 */
package com.ixritor.zlys.bean;

public class WxUserbean {

    private String openid;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
