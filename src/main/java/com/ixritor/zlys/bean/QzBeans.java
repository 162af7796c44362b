/*
 * Read-only nested model. A top level with string is_success and message holds a CircleListVoBean,
 * whose list holds CircleListBean entries of eleven strings plus a nested UserBean. Most fields
 * have only getters, so they can only be set inside the classes or by reflection. Each level,
 * including every entry's getUser(), may be null, so callers need a null check at each step before
 * reading deeper.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class QzBeans {

    private String is_success;
    private CircleListVoBean circleListVo;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public CircleListVoBean getCircleListVo() {
        return circleListVo;
    }

    public String getMessage() {
        return message;
    }

    public static class CircleListVoBean {

        private List<CircleListBean> circleList;

        public List<CircleListBean> getCircleList() {
            return circleList;
        }

        /**
         * Of its fields, thumb, guanzhu and praistNumber are the only ones with setters, so they
         * are the only values outside code can change in place after the object is filled.
         */
        public static class CircleListBean {

            private String thumb;
            private String id;
            private String guanzhu;
            private String userId;
            /**
             * A count held as text. To change it, parse it, adjust the number and pass a new
             * string to setPraistNumber, which checks nothing; parsing must handle null or
             * non-numeric values.
             */
            private String praistNumber;
            /**
             * Nested per entry, so entries from the same user hold separate UserBean objects.
             */
            private UserBean user;
            private String message;
            private String extPara1;
            /**
             * creationTime and commentNumber are strings, so ordering or arithmetic on them needs
             * explicit parsing.
             */
            private String creationTime;
            private String detailsUrl;
            private String commentNumber;
            /**
             * type is text, so branching on it compares strings.
             */
            private String type;

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public String getId() {
                return id;
            }

            public String getGuanzhu() {
                return guanzhu;
            }

            public void setGuanzhu(String guanzhu) {
                this.guanzhu = guanzhu;
            }

            public String getUserId() {
                return userId;
            }

            public String getPraistNumber() {
                return praistNumber;
            }

            public void setPraistNumber(String praistNumber) {
                this.praistNumber = praistNumber;
            }

            public UserBean getUser() {
                return user;
            }

            public String getMessage() {
                return message;
            }

            public String getExtPara1() {
                return extPara1;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public String getDetailsUrl() {
                return detailsUrl;
            }

            public String getCommentNumber() {
                return commentNumber;
            }

            public String getType() {
                return type;
            }

            /**
             * Read-only: extPara10, nickName and photoUrl have getters but no setters.
             */
            public static class UserBean {

                private String extPara10;
                private String nickName;
                private String photoUrl;

                public String getExtPara10() {
                    return extPara10;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getPhotoUrl() {
                    return photoUrl;
                }
            }
        }
    }
}
