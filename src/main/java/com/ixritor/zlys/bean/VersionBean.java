/*
 * Response with a success flag, a message and a nested entity carrying a version string and one
 * extra parameter. Because the version is a string, comparing two versions means parsing their
 * parts; plain string comparison puts "1.10" before "1.9".
 */
package com.ixritor.zlys.bean;

public class VersionBean {

    private String is_success;
    private VersionUpdateEntityBean versionUpdateEntity;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public VersionUpdateEntityBean getVersionUpdateEntity() {
        return versionUpdateEntity;
    }

    public String getMessage() {
        return message;
    }

    public static class VersionUpdateEntityBean {

        private String version;
        private String extPara1;

        public String getVersion() {
            return version;
        }

        public String getExtPara1() {
            return extPara1;
        }
    }
}
