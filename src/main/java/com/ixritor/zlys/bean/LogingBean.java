/*
 * Response holding a user entity, a success flag and a message. All of these are read-only here
 * and null until assigned.
 */
package com.ixritor.zlys.bean;

public class LogingBean {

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
}
