/*
 * Response holding a success flag, a message and a nested shop entity. Only the shop entity's id
 * is exposed.
 */
package com.ixritor.zlys.bean;

public class DpBeans {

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

    /**
     * Nested entity whose single id field is null until assigned.
     */
    public static class ShopMallBean {

        private String id;

        public String getId() {
            return id;
        }
    }
}
