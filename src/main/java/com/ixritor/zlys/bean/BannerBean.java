/*
 * Carries a reply with is_success, message and shopMallListVo. shopMallListVo wraps a list whose
 * entries each hold a logo string and an id string.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class BannerBean {

    private String is_success;
    private ShopMallListVoBean shopMallListVo;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public ShopMallListVoBean getShopMallListVo() {
        return shopMallListVo;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This is the level between the reply and shopMallList. Either level reads null when it was
     * never filled, so both are checked before the list is used.
     */
    public static class ShopMallListVoBean {

        private List<ShopMallListBean> shopMallList;

        public List<ShopMallListBean> getShopMallList() {
            return shopMallList;
        }

        public static class ShopMallListBean {

            private String logo;
            private String id;

            public String getLogo() {
                return logo;
            }

            public String getId() {
                return id;
            }
        }
    }
}
