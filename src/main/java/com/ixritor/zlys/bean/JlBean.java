/*
 * Response with a success flag and two independent lists: users and auction records. Nothing in
 * the class relates a record to a user, so any pairing, for example by list position, is up to the
 * caller. Each list sits behind its own wrapper object and takes two getter calls to reach. Only
 * the records' booa flag can be changed after the data is filled.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class JlBean {

    private String is_success;
    private UserEntityListVoBean userEntityListVo;
    private LiveAuctionRecordEntityListVoBean liveAuctionRecordEntityListVo;

    public String getIs_success() {
        return is_success;
    }

    public UserEntityListVoBean getUserEntityListVo() {
        return userEntityListVo;
    }

    public LiveAuctionRecordEntityListVoBean getLiveAuctionRecordEntityListVo() {
        return liveAuctionRecordEntityListVo;
    }

    /**
     * Wrapper returning the stored record list itself, so changes to its elements are shared.
     */
    public static class LiveAuctionRecordEntityListVoBean {

        private List<LiveAuctionRecordEntityListBean> liveAuctionRecordEntityList;

        public List<LiveAuctionRecordEntityListBean> getLiveAuctionRecordEntityList() {
            return liveAuctionRecordEntityList;
        }

        /**
         * One auction record with a price and a creation time, both text, plus a mutable boolean.
         */
        public static class LiveAuctionRecordEntityListBean {

            private String price;
            private String createTime;
            /**
             * The only writable field in this response. It defaults to false until setBooa is
             * called, which lets per-row state be kept on the record itself.
             */
            private boolean booa;

            public String getPrice() {
                return price;
            }

            public String getCreateTime() {
                return createTime;
            }

            public boolean isBooa() {
                return booa;
            }

            public void setBooa(boolean booa) {
                this.booa = booa;
            }
        }
    }

    /**
     * Wrapper returning the stored user list directly, with no copy made.
     */
    public static class UserEntityListVoBean {

        private List<UserEntityListBean> userEntityList;

        public List<UserEntityListBean> getUserEntityList() {
            return userEntityList;
        }

        /**
         * User entry holding a photo URL and a nickname, both null until set.
         */
        public static class UserEntityListBean {

            private String photoUrl;
            private String nickName;

            public String getPhotoUrl() {
                return photoUrl;
            }

            public String getNickName() {
                return nickName;
            }
        }
    }
}
