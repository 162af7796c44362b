/*
 * Read-only nested model with two sibling wrappers beside a string is_success.
 * ProductinfoListVoBean holds a list of ProductInfoWithBLOBsBean rows of five strings, and
 * ShopMallListVoBean holds a list of ShopMallListBean rows with just an id. No setters exist, so
 * values can only be set inside the classes or by reflection. Either wrapper or its list may be
 * null independently of the other.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class ProductBean1 {

    private String is_success;
    /**
     * The two wrappers are separate fields; one being filled says nothing about the other.
     */
    private ProductinfoListVoBean productinfoListVo;
    private ShopMallListVoBean shopMallListVo;

    public String getIs_success() {
        return is_success;
    }

    public ProductinfoListVoBean getProductinfoListVo() {
        return productinfoListVo;
    }

    public ShopMallListVoBean getShopMallListVo() {
        return shopMallListVo;
    }

    public static class ProductinfoListVoBean {

        private List<ProductInfoWithBLOBsBean> productInfoWithBLOBs;

        public List<ProductInfoWithBLOBsBean> getProductInfoWithBLOBs() {
            return productInfoWithBLOBs;
        }

        public static class ProductInfoWithBLOBsBean {

            private String cover;
            private String name;
            /**
             * salesNum and price are strings, so numeric sorting or totals need parsing that
             * handles null or malformed text.
             */
            private String salesNum;
            private String price;
            private String id;

            public String getCover() {
                return cover;
            }

            public String getName() {
                return name;
            }

            public String getSalesNum() {
                return salesNum;
            }

            public String getPrice() {
                return price;
            }

            public String getId() {
                return id;
            }
        }
    }

    public static class ShopMallListVoBean {

        private List<ShopMallListBean> shopMallList;

        public List<ShopMallListBean> getShopMallList() {
            return shopMallList;
        }

        /**
         * Each row carries only an id string.
         */
        public static class ShopMallListBean {

            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
