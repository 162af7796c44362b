/*
 * Models a transaction history as a wrapper object holding a list of records, each with bank name
 * and number, amount, time, withdrawal type and id as strings. Reading goes from
 * getCreateTransactionRecordsVo to getList and then to each entry's getters. Every level stays
 * null until it is filled reflectively.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class TxJlBean1 {

    private CreateTransactionRecordsVoBean createTransactionRecordsVo;

    public CreateTransactionRecordsVoBean getCreateTransactionRecordsVo() {
        return createTransactionRecordsVo;
    }

    public static class CreateTransactionRecordsVoBean {

        /**
         * No default list is created, so an absent list reads as null, not empty.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String bankName;
            private String bankNumber;
            /**
             * The amount is a string, so sums or comparisons require parsing first.
             */
            private String transactionAmount;
            private String transactionTime;
            private String withdrawalType;
            private String id;

            public String getBankName() {
                return bankName;
            }

            public String getBankNumber() {
                return bankNumber;
            }

            public String getTransactionAmount() {
                return transactionAmount;
            }

            public String getTransactionTime() {
                return transactionTime;
            }

            public String getWithdrawalType() {
                return withdrawalType;
            }

            public String getId() {
                return id;
            }
        }
    }
}
