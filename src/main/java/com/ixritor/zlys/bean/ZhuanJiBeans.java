/*
 * Models an album response: a success flag and type, the album record, its list of sections, and
 * the owning user's photo, nickname and id. Each part is a static nested class that can be read on
 * its own, and the section list sits one level down inside a wrapper. Every value is a string with
 * no setter, so values arrive reflectively and stay null when absent.
 */
package com.ixritor.zlys.bean;

import java.io.Serializable;
import java.util.List;

public class ZhuanJiBeans {

    private String is_success;
    private String type;
    private TellStorySectionEntityListVoBean tellStorySectionEntityListVo;
    private TellStoryEntityBean tellStoryEntity;
    /**
     * This refers to the nested ZhuanJiBeans.UserEntityBean, which shadows the package's top-level
     * UserEntityBean here; the two types cannot be assigned to each other.
     */
    private UserEntityBean userEntity;

    public String getIs_success() {
        return is_success;
    }

    public String getType() {
        return type;
    }

    public TellStorySectionEntityListVoBean getTellStorySectionEntityListVo() {
        return tellStorySectionEntityListVo;
    }

    public TellStoryEntityBean getTellStoryEntity() {
        return tellStoryEntity;
    }

    public UserEntityBean getUserEntity() {
        return userEntity;
    }

    public static class TellStorySectionEntityListVoBean {

        /**
         * No default list exists, so an absent section list reads as null, not as an empty list.
         */
        private List<TellStorySectionEntitiesBean> tellStorySectionEntities;

        public List<TellStorySectionEntitiesBean> getTellStorySectionEntities() {
            return tellStorySectionEntities;
        }

        /**
         * Implements Serializable while its enclosing classes do not. Because it is static nested,
         * it holds no reference to them, so a single section can be serialized on its own.
         */
        public static class TellStorySectionEntitiesBean implements Serializable {

            private String surfacePlot;
            private String content;
            private String albumName;
            private String manuscript;
            private String creationTime;
            /**
             * isAllAudition, isAudition and audition are separate strings; nothing here ties them
             * together, so any rule linking them lives with the caller.
             */
            private String isAllAudition;
            private String isAudition;
            /**
             * contentDuration and creationTime are strings, so timing or date arithmetic needs
             * parsing first.
             */
            private String contentDuration;
            private String state;
            private String id;
            private String audition;
            private String userId;

            public String getSurfacePlot() {
                return surfacePlot;
            }

            public String getContent() {
                return content;
            }

            public String getAlbumName() {
                return albumName;
            }

            public String getManuscript() {
                return manuscript;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public String getIsAllAudition() {
                return isAllAudition;
            }

            public String getIsAudition() {
                return isAudition;
            }

            public String getContentDuration() {
                return contentDuration;
            }

            public String getState() {
                return state;
            }

            public String getId() {
                return id;
            }

            public String getAudition() {
                return audition;
            }

            public String getUserId() {
                return userId;
            }
        }
    }

    /**
     * Holds only photoUrl, nickName and id, a small subset of the fields in the top-level user
     * record.
     */
    public static class UserEntityBean {

        private String photoUrl;
        private String nickName;
        private String id;

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getId() {
            return id;
        }
    }

    public static class TellStoryEntityBean {

        private String surfacePlot;
        private String albumName;
        private String albumIntroduction;
        private String type;
        private String pageView;
        /**
         * price, pageView and collectNumber are strings, so "0" and null are different values and
         * any numeric check needs parsing.
         */
        private String price;
        private String collectNumber;

        public String getSurfacePlot() {
            return surfacePlot;
        }

        public String getAlbumName() {
            return albumName;
        }

        public String getAlbumIntroduction() {
            return albumIntroduction;
        }

        public String getType() {
            return type;
        }

        public String getPageView() {
            return pageView;
        }

        public String getPrice() {
            return price;
        }

        public String getCollectNumber() {
            return collectNumber;
        }
    }
}
