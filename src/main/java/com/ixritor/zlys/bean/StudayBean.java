/*
 * Models a response made of a success flag, a message and a wrapper holding a list of learning
 * records. Callers go from getLearningRecordVo to getLearningRecordEntityList and then to each
 * entry's getters; any link in that chain can be null when the value is absent.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class StudayBean {

    private String is_success;
    private LearningRecordVoBean learningRecordVo;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public LearningRecordVoBean getLearningRecordVo() {
        return learningRecordVo;
    }

    public String getMessage() {
        return message;
    }

    public static class LearningRecordVoBean {

        /**
         * No default list is created, so this is null rather than empty when absent; check for
         * null before iterating.
         */
        private List<LearningRecordEntityListBean> learningRecordEntityList;

        public List<LearningRecordEntityListBean> getLearningRecordEntityList() {
            return learningRecordEntityList;
        }

        public static class LearningRecordEntityListBean {

            private String surfacePlot;
            private String syllabusName;
            /**
             * duration and creationTime stay strings, so any arithmetic or date handling needs
             * parsing by the caller.
             */
            private String duration;
            private String creationTime;
            private String lessonId;

            public String getSurfacePlot() {
                return surfacePlot;
            }

            public String getSyllabusName() {
                return syllabusName;
            }

            public String getDuration() {
                return duration;
            }

            public String getCreationTime() {
                return creationTime;
            }

            public String getLessonId() {
                return lessonId;
            }
        }
    }
}
