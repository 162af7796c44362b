/*
 * Chat message made of a type string and a nested content object. The content carries sender
 * fields (logo, name, id, message) and product fields prefixed pro_. Which of these fields are
 * filled is not enforced here, so a reader should null-check whichever ones the type implies.
 */
package com.ixritor.zlys.bean;

public class LiveChatBean {

    private String type;
    private ContentBean content;

    public String getType() {
        return type;
    }

    public ContentBean getContent() {
        return content;
    }

    /**
     * Nested payload whose ten fields are all text and null until assigned.
     */
    public static class ContentBean {

        private String userLogo;
        private String userName;
        private String message;
        private String userId;
        /**
         * The pro_ prices and deposit below are strings, so they must be parsed before any
         * arithmetic.
         */
        private String pro_corver;
        private String pro_productName;
        private String pro_startPrice;
        private String pro_markupPrice;
        private String pro_deposit;
        private String pro_id;

        public String getUserLogo() {
            return userLogo;
        }

        public String getUserName() {
            return userName;
        }

        public String getMessage() {
            return message;
        }

        public String getUserId() {
            return userId;
        }

        public String getPro_corver() {
            return pro_corver;
        }

        public String getPro_productName() {
            return pro_productName;
        }

        public String getPro_startPrice() {
            return pro_startPrice;
        }

        public String getPro_markupPrice() {
            return pro_markupPrice;
        }

        public String getPro_deposit() {
            return pro_deposit;
        }

        public String getPro_id() {
            return pro_id;
        }
    }
}
