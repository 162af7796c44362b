/*
 * Read-only nested model. A top level with string is_success and message wraps a
 * CourseIncomeEntityBean, whose list holds CourseIncomeEntitiesBean rows of five strings. Without
 * setters, fields can only be set inside the classes or by reflection. Any level may be null, so
 * getCourseIncomeEntity().getCourseIncomeEntities() needs a null check at each step.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class MysyBean {

    /**
     * Text rather than a boolean, so callers compare it as a string.
     */
    private String is_success;
    private CourseIncomeEntityBean courseIncomeEntity;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public CourseIncomeEntityBean getCourseIncomeEntity() {
        return courseIncomeEntity;
    }

    public String getMessage() {
        return message;
    }

    public static class CourseIncomeEntityBean {

        private List<CourseIncomeEntitiesBean> courseIncomeEntities;

        public List<CourseIncomeEntitiesBean> getCourseIncomeEntities() {
            return courseIncomeEntities;
        }

        public static class CourseIncomeEntitiesBean {

            private String photoUrl;
            private String syllabusName;
            /**
             * money is a string, so totals need parsing and must handle null or malformed values.
             */
            private String money;
            private String nickName;
            /**
             * Kept as text in whatever form it was received; nothing here parses or orders it.
             */
            private String creationTime;

            public String getPhotoUrl() {
                return photoUrl;
            }

            public String getSyllabusName() {
                return syllabusName;
            }

            public String getMoney() {
                return money;
            }

            public String getNickName() {
                return nickName;
            }

            public String getCreationTime() {
                return creationTime;
            }
        }
    }
}
