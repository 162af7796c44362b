/*
 * Describes one transaction: a success flag and message, a trade record with amount,
 * transctionFuwu, withdrawal type, batch and time, and a bank card with name and number. The two
 * nested static classes are read independently, and either can be null, so check each one before
 * calling its getters.
 */
package com.ixritor.zlys.bean;

public class TxXqBean {

    private String is_success;
    private TradeRecordEntityBean tradeRecordEntity;
    private BankCardEntityBean bankCardEntity;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public TradeRecordEntityBean getTradeRecordEntity() {
        return tradeRecordEntity;
    }

    public BankCardEntityBean getBankCardEntity() {
        return bankCardEntity;
    }

    public String getMessage() {
        return message;
    }

    public static class TradeRecordEntityBean {

        /**
         * transactionAmount and transctionFuwu are both strings, so comparing or totaling them
         * needs parsing and a null check.
         */
        private String transactionAmount;
        private String transctionFuwu;
        private String withdrawalType;
        private String batch;
        private String transactionTime;

        public String getTransactionAmount() {
            return transactionAmount;
        }

        public String getTransctionFuwu() {
            return transctionFuwu;
        }

        public String getWithdrawalType() {
            return withdrawalType;
        }

        public String getBatch() {
            return batch;
        }

        public String getTransactionTime() {
            return transactionTime;
        }
    }

    public static class BankCardEntityBean {

        /**
         * Both values are returned exactly as stored; this class applies no formatting or masking
         * to bankNumber.
         */
        private String bankName;
        private String bankNumber;

        public String getBankName() {
            return bankName;
        }

        public String getBankNumber() {
            return bankNumber;
        }
    }
}
