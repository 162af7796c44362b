/*
 * Read-only nested model. A top level with string is_success, totalCount and message holds a
 * TellStoryEntityListVoBean, whose list holds TellStoryEntitiesBean rows of six strings. No
 * setters exist, so fields can only be set inside the classes or by reflection. Each level may be
 * null, so callers check getTellStoryEntityListVo() and getTellStoryEntities() before iterating.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class QueryBean {

    private String is_success;
    /**
     * A string; numeric use needs parsing, and it is stored independently of the list length.
     */
    private String totalCount;
    private TellStoryEntityListVoBean tellStoryEntityListVo;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public TellStoryEntityListVoBean getTellStoryEntityListVo() {
        return tellStoryEntityListVo;
    }

    public String getMessage() {
        return message;
    }

    public static class TellStoryEntityListVoBean {

        private List<TellStoryEntitiesBean> tellStoryEntities;

        public List<TellStoryEntitiesBean> getTellStoryEntities() {
            return tellStoryEntities;
        }

        public static class TellStoryEntitiesBean {

            private String surfacePlot;
            private String albumName;
            /**
             * creationTime is text with no parsing here, so ordering by it is string ordering
             * unless the caller converts it.
             */
            private String creationTime;
            /**
             * type and isCharge are strings, so branching on them compares text rather than ints
             * or booleans.
             */
            private String type;
            private String isCharge;
            private String id;

            public String getSurfacePlot() {
                return surfacePlot;
            }

            public String getAlbumName() {
                return albumName;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public String getType() {
                return type;
            }

            public String getIsCharge() {
                return isCharge;
            }

            public String getId() {
                return id;
            }
        }
    }
}
