/*
 * Response with a success flag, a message and a single nested trade record. The record holds a
 * transaction type, an amount, a batch, remarks and a time, all read-only text.
 */
package com.ixritor.zlys.bean;

public class JyxqBean {

    private TradeRecordEntityBean tradeRecordEntity;
    private String is_success;
    private String message;

    public TradeRecordEntityBean getTradeRecordEntity() {
        return tradeRecordEntity;
    }

    public String getIs_success() {
        return is_success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Nested trade detail. Its amount and time are strings, so numeric or date handling requires
     * parsing first.
     */
    public static class TradeRecordEntityBean {

        private String typeTransaction;
        private String transactionAmount;
        private String batch;
        private String remarks;
        private String transactionTime;

        public String getTypeTransaction() {
            return typeTransaction;
        }

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getBatch() {
            return batch;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getTransactionTime() {
            return transactionTime;
        }
    }
}
