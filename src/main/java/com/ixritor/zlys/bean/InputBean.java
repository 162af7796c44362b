/*
 * Pairs a type string with a nested ContentBean of product text fields. Both levels hold only data
 * with getters and setters, and nothing ties the value of type to what content holds.
 */
package com.ixritor.zlys.bean;

public class InputBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stays null until setContent is called, so readers must check before reaching into it.
     */
    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Declared static, so it can be created on its own without an InputBean instance.
     */
    public static class ContentBean {
        private String pro_corver;
        private String pro_productName;
        /**
         * Prices and deposit are Strings, so any numeric comparison or sum requires parsing first,
         * and that parsing fails on null.
         */
        private String pro_startPrice;
        private String pro_deposit;
        private String pro_markupPrice;

        public String getPro_corver() {
            return pro_corver;
        }

        public void setPro_corver(String pro_corver) {
            this.pro_corver = pro_corver;
        }

        public String getPro_productName() {
            return pro_productName;
        }

        public void setPro_productName(String pro_productName) {
            this.pro_productName = pro_productName;
        }

        public String getPro_startPrice() {
            return pro_startPrice;
        }

        public void setPro_startPrice(String pro_startPrice) {
            this.pro_startPrice = pro_startPrice;
        }

        public String getPro_deposit() {
            return pro_deposit;
        }

        public void setPro_deposit(String pro_deposit) {
            this.pro_deposit = pro_deposit;
        }

        public String getPro_markupPrice() {
            return pro_markupPrice;
        }

        public void setPro_markupPrice(String pro_markupPrice) {
            this.pro_markupPrice = pro_markupPrice;
        }

        public String getPro_id() {
            return pro_id;
        }

        public void setPro_id(String pro_id) {
            this.pro_id = pro_id;
        }

        private String pro_id;

    }
}
