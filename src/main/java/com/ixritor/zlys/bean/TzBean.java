/*
 * Models a push message list response: a success flag and message plus a wrapper holding records
 * with content, creation time, a read marker and an id. Only the read marker has a setter, so it
 * is the one field callers can change after the object is filled.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class TzBean {

    private String is_success;
    private PushMessageListVoBean pushMessageListVo;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public PushMessageListVoBean getPushMessageListVo() {
        return pushMessageListVo;
    }

    public String getMessage() {
        return message;
    }

    public static class PushMessageListVoBean {

        private List<PushMessageRecordWithBLOBsBean> pushMessageRecordWithBLOBs;

        public List<PushMessageRecordWithBLOBsBean> getPushMessageRecordWithBLOBs() {
            return pushMessageRecordWithBLOBs;
        }

        public static class PushMessageRecordWithBLOBsBean {

            private String content;
            private String createTime;
            /**
             * isRead is a string, so compare it with equals, not ==. A change made through
             * setIsRead stays in this object; nothing in this class sends it anywhere.
             */
            private String isRead;
            private String id;

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getIsRead() {
                return isRead;
            }

            public void setIsRead(String isRead) {
                this.isRead = isRead;
            }

            public String getId() {
                return id;
            }
        }
    }
}
