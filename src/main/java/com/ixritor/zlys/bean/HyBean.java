/*
 * Response with a success flag, a message and a nested industries list. The list is reached
 * through getIndustriesListVo and then getIndustriesList, and each entry exposes only its id.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class HyBean {

    private String is_success;
    private IndustriesListVoBean industriesListVo;
    private String message;

    public String getIs_success() {
        return is_success;
    }

    public IndustriesListVoBean getIndustriesListVo() {
        return industriesListVo;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Wrapper returning the stored list itself, so callers share it with this object.
     */
    public static class IndustriesListVoBean {

        private List<IndustriesListBean> industriesList;

        public List<IndustriesListBean> getIndustriesList() {
            return industriesList;
        }

        /**
         * Entry whose single id field is null until assigned.
         */
        public static class IndustriesListBean {

            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
