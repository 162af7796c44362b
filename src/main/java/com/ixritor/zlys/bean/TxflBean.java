/*
 * Response with a success flag and a nested entity whose only field is a rate string.
 * getAmountRateEntity().getRate() throws NullPointerException when the entity is absent.
 */
package com.ixritor.zlys.bean;

public class TxflBean {

    private String is_success;
    private AmountRateEntityBean amountRateEntity;

    public String getIs_success() {
        return is_success;
    }

    public AmountRateEntityBean getAmountRateEntity() {
        return amountRateEntity;
    }

    public static class AmountRateEntityBean {

        private String rate;

        public String getRate() {
            return rate;
        }
    }
}
