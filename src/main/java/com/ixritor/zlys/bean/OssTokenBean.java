/*
 * Read-only holder of three strings: accessKeyId, accessKeySecret and oss_token. They are exposed
 * through getters with no setters, so they can only be set inside the class or by reflection.
 */
package com.ixritor.zlys.bean;

public class OssTokenBean {

    private String accessKeyId;
    private String accessKeySecret;
    private String oss_token;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getOss_token() {
        return oss_token;
    }
}
