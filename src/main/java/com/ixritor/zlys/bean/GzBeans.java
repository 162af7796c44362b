/*
 * Response with a success flag, a message and a nested list of fan entries. Each fan entry links
 * to a shop entity that has an id, a logo and a name. Reaching a shop's name takes four calls:
 * getFansListVo, getFansList, an element's getShopMallEntity, then getName. Any step can yield
 * null when the data is absent.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class GzBeans {

    private String is_success;
    private FansListVoBean fansListVo;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public FansListVoBean getFansListVo() {
        return fansListVo;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Wrapper returning the stored list itself, so callers share it with this object.
     */
    public static class FansListVoBean {

        private List<FansListBean> fansList;

        public List<FansListBean> getFansList() {
            return fansList;
        }

        /**
         * One fan entry with its own id and subjectId, plus the nested shop entity. Each of the
         * entry's ids is separate from the shop entity's own id.
         */
        public static class FansListBean {

            private ShopMallEntityBean shopMallEntity;
            private String id;
            private String subjectId;

            public ShopMallEntityBean getShopMallEntity() {
                return shopMallEntity;
            }

            public String getId() {
                return id;
            }

            public String getSubjectId() {
                return subjectId;
            }

            /**
             * Innermost shop record with id, logo and name, each null until set.
             */
            public static class ShopMallEntityBean {

                private String id;
                private String logo;
                private String name;

                public String getId() {
                    return id;
                }

                public String getLogo() {
                    return logo;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
