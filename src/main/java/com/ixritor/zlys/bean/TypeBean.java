/*
 * Models a list of type entries, each with a name and an id, wrapped one level below a success
 * flag. Reading goes from getProductTypeListVo to getProductTypeList and then to each entry; any
 * level can be null.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class TypeBean {

    private String is_success;
    private ProductTypeListVoBean productTypeListVo;

    public String getIs_success() {
        return is_success;
    }

    public ProductTypeListVoBean getProductTypeListVo() {
        return productTypeListVo;
    }

    public static class ProductTypeListVoBean {

        private List<ProductTypeListBean> productTypeList;

        public List<ProductTypeListBean> getProductTypeList() {
            return productTypeList;
        }

        public static class ProductTypeListBean {

            private String name;
            /**
             * id is a string, so matching it against a numeric id requires a conversion.
             */
            private String id;

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }
        }
    }
}
