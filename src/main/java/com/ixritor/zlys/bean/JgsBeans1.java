/*
 * Same structure as JgsBeans, but a separate type whose entries have no creation time field. It
 * holds a success flag, a message and a nested list of album entries, all text-valued. The list is
 * reached through getTellStoryEntityListVo and then getTellStoryEntities.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class JgsBeans1 {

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
     * Wrapper returning its stored list directly, with no copy made.
     */
    public static class TellStoryEntityListVoBean {

        private List<TellStoryEntitiesBean> tellStoryEntities;

        public List<TellStoryEntitiesBean> getTellStoryEntities() {
            return tellStoryEntities;
        }

        /**
         * Album entry with id, type, name, introduction, view and collect counts, charge flag and
         * cover. Each is text and null until assigned.
         */
        public static class TellStoryEntitiesBean {

            private String id;
            private String type;
            private String albumName;
            private String albumIntroduction;
            private String pageView;
            private String collectNumber;
            private String isCharge;
            private String surfacePlot;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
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

            public String getIsCharge() {
                return isCharge;
            }

            public String getSurfacePlot() {
                return surfacePlot;
            }
        }
    }
}
