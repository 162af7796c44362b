/*
 * Read-only nested model. The top level holds string is_success and totalCount plus a
 * LiveAuctionProductListVoBean, whose list holds ProductListBean rows of four strings. Fields have
 * no setters and can only be set inside the classes or by reflection. Each level may be null, so
 * callers check getLiveAuctionProductListVo() and getProductList() before iterating.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class PmListBean {

    private String is_success;
    /**
     * A string, so a numeric total needs parsing; it is independent of the list size here.
     */
    private String totalCount;
    private LiveAuctionProductListVoBean liveAuctionProductListVo;

    public String getIs_success() {
        return is_success;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public LiveAuctionProductListVoBean getLiveAuctionProductListVo() {
        return liveAuctionProductListVo;
    }

    public static class LiveAuctionProductListVoBean {

        private List<ProductListBean> productList;

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public static class ProductListBean {

            private String cover;
            private String productName;
            /**
             * startPrice and status are text; comparisons or arithmetic need explicit parsing.
             */
            private String startPrice;
            private String status;

            public String getCover() {
                return cover;
            }

            public String getProductName() {
                return productName;
            }

            public String getStartPrice() {
                return startPrice;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
