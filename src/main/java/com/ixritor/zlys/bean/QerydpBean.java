/*
 * Read-only model: string is_success and message beside a nested ShopMallBean of ten strings.
 * Without setters, fields can only be set inside the classes or by reflection. getShopMall() may
 * return null, so callers check it before reading the nested fields.
 */
package com.ixritor.zlys.bean;

public class QerydpBean {

    private String is_success;
    private ShopMallBean shopMall;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public ShopMallBean getShopMall() {
        return shopMall;
    }

    public String getMessage() {
        return message;
    }

    public static class ShopMallBean {

        private String id;
        /**
         * status is text, so tests on it compare strings.
         */
        private String status;
        private String logo;
        private String name;
        /**
         * Province, city and county names plus address are four separate strings; a full location
         * has to be joined by the caller, and any of them may be null.
         */
        private String provinceName;
        private String cityName;
        private String countyName;
        private String address;
        private String introduction;
        /**
         * Kept beside status as its own string; nothing here ties the two together.
         */
        private String reason;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public String getAddress() {
            return address;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getReason() {
            return reason;
        }
    }
}
