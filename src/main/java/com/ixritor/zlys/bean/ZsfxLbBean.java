/*
 * Read-only shape of a reply: an is_success flag and a message at the top, and under
 * knowledgeSharingVo a list of entries, each with a surfacePlot, headline, auditStatus,
 * creationTime and reasonsForRefusal, all strings.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class ZsfxLbBean {

    private String is_success;
    /**
     * No code in this class sets it, so it stays null unless filled from outside; check it before
     * calling getKnowledgeSharingList.
     */
    private KnowledgeSharingVoBean knowledgeSharingVo;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public KnowledgeSharingVoBean getKnowledgeSharingVo() {
        return knowledgeSharingVo;
    }

    public String getMessage() {
        return message;
    }

    public static class KnowledgeSharingVoBean {

        private List<KnowledgeSharingListBean> knowledgeSharingList;

        /**
         * Returns the held list itself, not a copy, so a caller's changes show in the bean.
         */
        public List<KnowledgeSharingListBean> getKnowledgeSharingList() {
            return knowledgeSharingList;
        }

        public static class KnowledgeSharingListBean {

            private String surfacePlot;
            private String headline;
            private String auditStatus;
            private String creationTime;
            private String reasonsForRefusal;

            public String getSurfacePlot() {
                return surfacePlot;
            }

            public String getHeadline() {
                return headline;
            }

            public String getAuditStatus() {
                return auditStatus;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public String getReasonsForRefusal() {
                return reasonsForRefusal;
            }
        }
    }
}
