/*
 * Wraps one package-private string field, json, with no accessors declared here.
 */
package com.ixritor.zlys.bean;

public class WxBangdBean {
    String json;
}
