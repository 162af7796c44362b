/*
 * Read-only model: string is_success and message beside a nested UserEntityBean of ten strings. No
 * setters exist, so values can only be set inside the classes or by reflection. getUserEntity()
 * may be null, so callers check it before reading nested fields.
 */
package com.ixritor.zlys.bean;

public class RegistBean {

    private UserEntityBean userEntity;
    private String is_success;
    private String message;

    public UserEntityBean getUserEntity() {
        return userEntity;
    }

    public String getIs_success() {
        return is_success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Every field is a String, id and the two times included, so comparisons and arithmetic on
     * them need explicit parsing.
     */
    public static class UserEntityBean {

        private String id;
        private String appLoginIdentity;
        /**
         * createTime and lastLoginTime are unparsed text; nothing here checks their format.
         */
        private String createTime;
        /**
         * gender is a string, so tests on it compare text.
         */
        private String gender;
        private String lastLoginTime;
        private String loginPassword;
        private String nickName;
        private String phone;
        private String photoUrl;
        private String pushCid;

        public String getId() {
            return id;
        }

        public String getAppLoginIdentity() {
            return appLoginIdentity;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getGender() {
            return gender;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public String getLoginPassword() {
            return loginPassword;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getPushCid() {
            return pushCid;
        }
    }
}
