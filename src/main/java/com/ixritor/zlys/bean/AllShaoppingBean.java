/*
 * Carries a reply in three levels: is_success and message at the top, then productListVo, which
 * wraps productInfoList. Each list entry holds mallId, id, name, cover and price as strings.
 * Nothing in these classes assigns a field, so a field never set by a reader reads null.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class AllShaoppingBean {

    private String is_success;
    private ProductListVoBean productListVo;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public ProductListVoBean getProductListVo() {
        return productListVo;
    }

    public String getMessage() {
        return message;
    }

    /**
     * getProductListVo and getProductInfoList return null when that level was never filled, so
     * callers check both before iterating.
     */
    public static class ProductListVoBean {

        private List<ProductInfoListBean> productInfoList;

        public List<ProductInfoListBean> getProductInfoList() {
            return productInfoList;
        }

        public static class ProductInfoListBean {

            private String mallId;
            private String id;
            private String name;
            private String cover;
            /**
             * price stays text here, so sorting or summing it needs a parse by the caller.
             */
            private String price;

            public String getMallId() {
                return mallId;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
