/*
 * Response with a success flag, a message and a nested list of story album entries. Entries are
 * reached through getTellStoryEntityListVo and then getTellStoryEntities. Every scalar field,
 * including counts and the creation time, is kept as text, so numeric or time handling needs
 * parsing. Each level can be null if it was never populated.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class JgsBeans {

    private TellStoryEntityListVoBean tellStoryEntityListVo;
    private String is_success;
    private String message;

    public TellStoryEntityListVoBean getTellStoryEntityListVo() {
        return tellStoryEntityListVo;
    }

    public String getIs_success() {
        return is_success;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Wrapper returning the stored list itself rather than a copy.
     */
    public static class TellStoryEntityListVoBean {

        private List<TellStoryEntitiesBean> tellStoryEntities;

        public List<TellStoryEntitiesBean> getTellStoryEntities() {
            return tellStoryEntities;
        }

        /**
         * One album entry with id, type, charge flag, name, introduction, view count, collect
         * count, creation time and cover.
         */
        public static class TellStoryEntitiesBean {

            private String id;
            private String type;
            private String isCharge;
            private String albumName;
            private String albumIntroduction;
            /**
             * The view count and the collect count that follows are strings, so sorting them as
             * text would order 10 before 9.
             */
            private String pageView;
            private String collectNumber;
            private String creationTime;
            private String surfacePlot;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public String getIsCharge() {
                return isCharge;
            }

            public String getAlbumName() {
                return albumName;
            }

            public String getAlbumIntroduction() {
                return albumIntroduction;
            }

            public String getPageView() {
                return pageView;
            }

            public String getCollectNumber() {
                return collectNumber;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public String getSurfacePlot() {
                return surfacePlot;
            }
        }
    }
}
