/*
 * Response that wraps a success flag around a nested list of gift entries. Reading the entries
 * takes two hops: first getLiveGiftEntityListVo, then getLiveGiftEntities. Either step can return
 * null if the data was never populated, so each level needs a null check.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class GiftLbBean {

    private String is_success;
    private LiveGiftEntityListVoBean liveGiftEntityListVo;

    public String getIs_success() {
        return is_success;
    }

    public LiveGiftEntityListVoBean getLiveGiftEntityListVo() {
        return liveGiftEntityListVo;
    }

    /**
     * Wrapper whose getter returns the stored list itself rather than a copy, so changes a caller
     * makes to it are visible through this object.
     */
    public static class LiveGiftEntityListVoBean {

        private List<LiveGiftEntitiesBean> liveGiftEntities;

        public List<LiveGiftEntitiesBean> getLiveGiftEntities() {
            return liveGiftEntities;
        }

        /**
         * One gift entry with name, amount, picture, id and extPara4, all kept as text.
         */
        public static class LiveGiftEntitiesBean {

            private String giftName;
            /**
             * The amount is a string and must be parsed before any price arithmetic.
             */
            private String amount;
            private String picture;
            private String id;
            private String extPara4;

            public String getGiftName() {
                return giftName;
            }

            public String getAmount() {
                return amount;
            }

            public String getPicture() {
                return picture;
            }

            public String getId() {
                return id;
            }

            public String getExtPara4() {
                return extPara4;
            }
        }
    }
}
