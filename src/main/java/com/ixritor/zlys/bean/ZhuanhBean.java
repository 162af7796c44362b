/*
 * Response with a success flag, a message and a nested user holding gold, balance and freezeMoney
 * as strings that must be parsed before any arithmetic.
 */
package com.ixritor.zlys.bean;

public class ZhuanhBean {

    private String is_success;
    /**
     * Nested ZhuanhBean.UserEntityBean shadows the package's UserEntityBean here, so this is a
     * separate three-field type.
     */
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

        private String gold;
        private String balance;
        private String freezeMoney;

        public String getGold() {
            return gold;
        }

        public String getBalance() {
            return balance;
        }

        public String getFreezeMoney() {
            return freezeMoney;
        }
    }
}
