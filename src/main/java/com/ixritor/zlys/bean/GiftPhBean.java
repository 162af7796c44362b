/*
 * Response combining a success flag, a message and three collections: a user list, a gift-record
 * list and an isguanzhu list. Reaching the records or users takes two getter calls through a
 * wrapper object. Nothing in the class links users to records, so any pairing between them is left
 * to callers.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class GiftPhBean {

    private String is_success;
    private UserEntityListVoBean userEntityListVo;
    private LiveGiftRecListVoBean liveGiftRecListVo;
    /**
     * The element type declares no fields, so these entries carry no readable data through this
     * class.
     */
    private List<IsguanzhuListvoBean> isguanzhuListvo;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public UserEntityListVoBean getUserEntityListVo() {
        return userEntityListVo;
    }

    public LiveGiftRecListVoBean getLiveGiftRecListVo() {
        return liveGiftRecListVo;
    }

    public List<IsguanzhuListvoBean> getIsguanzhuListvo() {
        return isguanzhuListvo;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Wrapper returning its stored list of gift records directly, with no copy made.
     */
    public static class LiveGiftRecListVoBean {

        private List<LiveGiftRecEntityListBean> liveGiftRecEntityList;

        public List<LiveGiftRecEntityListBean> getLiveGiftRecEntityList() {
            return liveGiftRecEntityList;
        }

        /**
         * One gift record with photo URL, isguanzhu text, a summed price and a user id.
         */
        public static class LiveGiftRecEntityListBean {

            private String photoUrl;
            private String isguanzhu;
            /**
             * The summed price is text, so ordering or adding these values requires parsing them
             * first.
             */
            private String priceAllSum;
            private String userId;

            public String getPhotoUrl() {
                return photoUrl;
            }

            public String getIsguanzhu() {
                return isguanzhu;
            }

            public String getPriceAllSum() {
                return priceAllSum;
            }

            public String getUserId() {
                return userId;
            }
        }
    }

    /**
     * Wrapper returning its stored list of users directly, with no copy made.
     */
    public static class UserEntityListVoBean {

        private List<UserEntityListBean> userEntityList;

        public List<UserEntityListBean> getUserEntityList() {
            return userEntityList;
        }

        /**
         * Minimal user entry holding just a nickname and an id.
         */
        public static class UserEntityListBean {

            private String nickName;
            private String id;

            public String getNickName() {
                return nickName;
            }

            public String getId() {
                return id;
            }
        }
    }

    /**
     * Empty nested type with no members at all.
     */
    public static class IsguanzhuListvoBean {
    }
}
