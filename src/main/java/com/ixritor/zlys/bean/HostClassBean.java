/*
 * Response with a success flag, a type and a nested course list. Each course holds an id, a cover
 * image, a name, a price and a chapter count, all kept as text. Reaching the courses takes
 * getCourseListVo and then getCourseEntityList.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class HostClassBean {

    private String is_success;
    /**
     * Has a setter but no getter, so a type written here cannot be read back through this class.
     */
    private int type;
    private CourseListVoBean courseListVo;

    public String getIs_success() {
        return is_success;
    }

    public void setType(int type) {
        this.type = type;
    }

    public CourseListVoBean getCourseListVo() {
        return courseListVo;
    }

    /**
     * Wrapper returning its stored list directly, with no copy made.
     */
    public static class CourseListVoBean {

        private List<CourseEntityListBean> courseEntityList;

        public List<CourseEntityListBean> getCourseEntityList() {
            return courseEntityList;
        }

        /**
         * One course entry. Its fields are read-only here and null until filled.
         */
        public static class CourseEntityListBean {

            private String id;
            private String surfacePlot;
            private String syllabusName;
            /**
             * The price and chapter count are strings, so they must be parsed before numeric use.
             */
            private String price;
            private String chapterNumber;

            public String getId() {
                return id;
            }

            public String getSurfacePlot() {
                return surfacePlot;
            }

            public String getSyllabusName() {
                return syllabusName;
            }

            public String getPrice() {
                return price;
            }

            public String getChapterNumber() {
                return chapterNumber;
            }
        }
    }
}
