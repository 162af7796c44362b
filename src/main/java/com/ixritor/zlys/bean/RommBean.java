/*
 * Read-only model: a string is_success beside two sibling nested types, LiveRoomEntityBean with
 * four strings and UserEntityBean with seven. No setters exist, so values can only be set inside
 * the classes or by reflection. Either nested object may be null independently, so each getter
 * result needs its own check.
 */
package com.ixritor.zlys.bean;

public class RommBean {

    private String is_success;
    private LiveRoomEntityBean liveRoomEntity;
    private UserEntityBean userEntity;

    public String getIs_success() {
        return is_success;
    }

    public LiveRoomEntityBean getLiveRoomEntity() {
        return liveRoomEntity;
    }

    public UserEntityBean getUserEntity() {
        return userEntity;
    }

    public static class LiveRoomEntityBean {

        private String cover;
        private String title;
        /**
         * relevanceProduct is kept as one plain string; nothing here splits or parses it.
         */
        private String relevanceProduct;
        /**
         * This extPara14 belongs to the room object and is a separate field from UserEntityBean's
         * extPara14; reading one tells nothing about the other.
         */
        private String extPara14;

        public String getCover() {
            return cover;
        }

        public String getTitle() {
            return title;
        }

        public String getRelevanceProduct() {
            return relevanceProduct;
        }

        public String getExtPara14() {
            return extPara14;
        }
    }

    /**
     * Every field, id included, is a string, so comparing ids means comparing text.
     */
    public static class UserEntityBean {

        private String photoUrl;
        private String nickName;
        private String id;
        private String extPara5;
        private String extPara11;
        private String extPara14;
        private String realName;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getId() {
            return id;
        }

        public String getExtPara5() {
            return extPara5;
        }

        public String getExtPara11() {
            return extPara11;
        }

        public String getExtPara14() {
            return extPara14;
        }

        public String getRealName() {
            return realName;
        }
    }
}
