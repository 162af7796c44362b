/*
 * Read-only nested model. A top level with string is_success holds a CommentListVoBean, whose list
 * holds CommentListBean entries, and each entry carries its own UserEntityVoBean. No setters
 * exist, so fields can only be set inside the classes or by reflection. Any level may be null, so
 * callers should null-check getCommentListVo(), getCommentList() and each getUserEntityVo() before
 * reading deeper.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class PlOneBean {

    private String is_success;
    private CommentListVoBean commentListVo;

    public String getIs_success() {
        return is_success;
    }

    public CommentListVoBean getCommentListVo() {
        return commentListVo;
    }

    public static class CommentListVoBean {

        private List<CommentListBean> commentList;

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        /**
         * One entry: its text, time, counts, a flag and id as strings, plus a nested user object.
         */
        public static class CommentListBean {

            private UserEntityVoBean userEntityVo;
            private String commentContent;
            private String commentTime;
            /**
             * pinglunNum and likeNumber are strings. Arithmetic on them needs parsing, and because
             * there are no setters an updated count can't be written back into this object.
             */
            private String pinglunNum;
            /**
             * A flag kept as text, so tests on it compare strings rather than read a boolean.
             */
            private String isdianzan;
            private String likeNumber;
            private String id;

            public UserEntityVoBean getUserEntityVo() {
                return userEntityVo;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public String getCommentTime() {
                return commentTime;
            }

            public String getPinglunNum() {
                return pinglunNum;
            }

            public String getIsdianzan() {
                return isdianzan;
            }

            public String getLikeNumber() {
                return likeNumber;
            }

            public String getId() {
                return id;
            }

            /**
             * Nested per entry, so two entries by the same user hold separate UserEntityVoBean
             * objects.
             */
            public static class UserEntityVoBean {

                private String photoUrl;
                private String nickName;
                private String uId;

                public String getPhotoUrl() {
                    return photoUrl;
                }

                public String getNickName() {
                    return nickName;
                }

                public String getUId() {
                    return uId;
                }
            }
        }
    }
}
