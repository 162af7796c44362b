/*
 * Read-only nested model. A top level with string is_success and message holds a
 * ShippingAddressListVoBean, whose list holds ShippingAddressEntityListBean rows of eight strings
 * and one boolean. Each level may be null, so callers check getShippingAddressListVo() and
 * getShippingAddressEntityList() before iterating. Apart from boo, the row fields have no setters,
 * so they can only be set inside the classes or by reflection.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class ShdzBean {

    private String is_success;
    private ShippingAddressListVoBean shippingAddressListVo;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public ShippingAddressListVoBean getShippingAddressListVo() {
        return shippingAddressListVo;
    }

    public String getMessage() {
        return message;
    }

    public static class ShippingAddressListVoBean {

        private List<ShippingAddressEntityListBean> shippingAddressEntityList;

        public List<ShippingAddressEntityListBean> getShippingAddressEntityList() {
            return shippingAddressEntityList;
        }

        /**
         * One row. Location is split into province, city, county and address strings, and a caller
         * building a full line must join them and handle any null part.
         */
        public static class ShippingAddressEntityListBean {

            private String userName;
            /**
             * Kept as text, so leading zeros and separators survive and nothing checks the format.
             */
            private String phone;
            private String provinceName;
            private String cityName;
            private String countyName;
            private String address;
            /**
             * The only boolean and the only field with a setter. It starts false and can be
             * changed in place by any caller, for example flipped on one row and cleared on the
             * others.
             */
            private boolean boo;
            /**
             * A string held separately from boo; setting boo leaves this value unchanged, so the
             * two can disagree unless a caller keeps them in step.
             */
            private String defaultAddress;
            private String id;

            public String getUserName() {
                return userName;
            }

            public String getPhone() {
                return phone;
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

            public boolean isBoo() {
                return boo;
            }

            public void setBoo(boolean boo) {
                this.boo = boo;
            }

            public String getDefaultAddress() {
                return defaultAddress;
            }

            public String getId() {
                return id;
            }
        }
    }
}
