/*
 * Read-only model: a string is_success and message beside a nested UserEntityBean with three
 * string fields. No setters exist, so values can only be set inside the classes or by reflection.
 */
package com.ixritor.zlys.bean;

public class QbaoBean {

    private String is_success;
    private UserEntityBean userEntity;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public UserEntityBean getUserEntity() {
        return userEntity;
    }

    public String getMessage() {
        return message;
    }

    public static class UserEntityBean {

        /**
         * balance, freezeMoney and gold are strings; any arithmetic needs parsing and must handle
         * null or non-numeric text.
         */
        private String balance;
        private String freezeMoney;
        private String gold;

        public String getBalance() {
            return balance;
        }

        public String getFreezeMoney() {
            return freezeMoney;
        }

        public String getGold() {
            return gold;
        }
    }
}
