/*
 * Models a response of a success flag wrapping a list of entries, each with an id, surfacePlot,
 * headline, page view count and creation time. Reading goes from getKnowledgeSharingVo to
 * getKnowledgeSharingList and then to each entry's getters; any level can be null.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class ZsBean {

    private String is_success;
    private KnowledgeSharingVoBean knowledgeSharingVo;

    public String getIs_success() {
        return is_success;
    }

    public KnowledgeSharingVoBean getKnowledgeSharingVo() {
        return knowledgeSharingVo;
    }

    public static class KnowledgeSharingVoBean {

        private List<KnowledgeSharingListBean> knowledgeSharingList;

        public List<KnowledgeSharingListBean> getKnowledgeSharingList() {
            return knowledgeSharingList;
        }

        public static class KnowledgeSharingListBean {

            private String id;
            private String surfacePlot;
            private String headline;
            /**
             * pageView is a string, so sorting by it needs numeric parsing; string order puts
             * "100" before "20".
             */
            private String pageView;
            private String creationTime;

            public String getId() {
                return id;
            }

            public String getSurfacePlot() {
                return surfacePlot;
            }

            public String getHeadline() {
                return headline;
            }

            public String getPageView() {
                return pageView;
            }

            public String getCreationTime() {
                return creationTime;
            }
        }
    }
}
