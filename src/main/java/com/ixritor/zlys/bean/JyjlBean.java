/*
 * Response with a success flag, a message and a nested list of transaction records. Each record
 * carries an id, an amount and a time, all as text. Records are reached through
 * getCreateTransactionRecordsVo and then getList. The amount must be parsed before it is totalled.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class JyjlBean {

    private String is_success;
    private CreateTransactionRecordsVoBean createTransactionRecordsVo;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public CreateTransactionRecordsVoBean getCreateTransactionRecordsVo() {
        return createTransactionRecordsVo;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Wrapper returning the stored list itself rather than a copy.
     */
    public static class CreateTransactionRecordsVoBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One transaction row. Its fields are read-only here and null until filled.
         */
        public static class ListBean {

            private String id;
            private String transactionAmount;
            private String transactionTime;

            public String getId() {
                return id;
            }

            public String getTransactionAmount() {
                return transactionAmount;
            }

            public String getTransactionTime() {
                return transactionTime;
            }
        }
    }
}
