package com.ixritor.zlys.bean;

import java.util.List;

/**
 * There is no message field here. Check courseListVo and courseEntityList for null before reading
 * slideshow entries.
 */
public class ClassBanerBean {

    private String is_success;
    private CourseListVoBean courseListVo;

    public String getIs_success() {
        return is_success;
    }

    public CourseListVoBean getCourseListVo() {
        return courseListVo;
    }

    public static class CourseListVoBean {

        private List<CourseEntityListBean> courseEntityList;

        public List<CourseEntityListBean> getCourseEntityList() {
            return courseEntityList;
        }

        public static class CourseEntityListBean {

            private String slideshow;
            private String id;

            public String getSlideshow() {
                return slideshow;
            }

            public String getId() {
                return id;
            }
        }
    }
}
