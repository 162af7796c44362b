/*
 * Response with a success flag, a message, a user entity and an amount. All of these are read-only
 * here.
 */
package com.ixritor.zlys.bean;

public class EndPmBean {

    private String is_success;
    private String message;
    private UserEntityBean userEntity;
    /**
     * The amount is text, not a number, so it must be parsed before use in arithmetic.
     */
    private String money;

    public String getIs_success() {
        return is_success;
    }

    public String getMessage() {
        return message;
    }

    public UserEntityBean getUserEntity() {
        return userEntity;
    }

    public String getMoney() {
        return money;
    }

    /**
     * Nested user record with nickname, id and photo URL, each null until set.
     */
    public static class UserEntityBean {

        private String nickName;
        private String id;
        private String photoUrl;

        public String getNickName() {
            return nickName;
        }

        public String getId() {
            return id;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}
