/*
 * Carries a reply with is_success, message and bankListsVo. bankListsVo wraps a list whose entries
 * each hold abbreviation, bankName, bankType, bankNumber, phone and id as strings.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class CardLbBean {

    private String is_success;
    private BankListsVoBean bankListsVo;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public BankListsVoBean getBankListsVo() {
        return bankListsVo;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This is the level between the reply and its list. getBankListsVo and getList return null for
     * a level that was never filled, so callers check both before iterating.
     */
    public static class BankListsVoBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String abbreviation;
            private String bankName;
            private String bankType;
            /**
             * bankNumber is kept as text, so no digits are lost to a numeric range or to leading
             * zeros.
             */
            private String bankNumber;
            private String phone;
            private String id;

            public String getAbbreviation() {
                return abbreviation;
            }

            public String getBankName() {
                return bankName;
            }

            public String getBankType() {
                return bankType;
            }

            public String getBankNumber() {
                return bankNumber;
            }

            public String getPhone() {
                return phone;
            }

            public String getId() {
                return id;
            }
        }
    }
}
