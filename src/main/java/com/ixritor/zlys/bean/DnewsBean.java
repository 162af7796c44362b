/*
 * The outer class has no members of its own and serves only as a namespace for the nested
 * Result1Bean. All of the state lives in that nested class, which has both getters and setters.
 */
package com.ixritor.zlys.bean;

public class DnewsBean {


    /**
     * Mutable item with content, up to three image strings, two counts and an int type. Both
     * counts are kept as text, so they must be parsed before any arithmetic.
     */
    public static class Result1Bean {

        private String content;
        /**
         * Has a setter but no getter, so a value written here cannot be read back through this
         * class.
         */
        private String newsdz;
        private String img1;
        private String plnumber;
        private String zannumber;
        /**
         * An int that defaults to 0 when it is never set, unlike the String fields, which default
         * to null.
         */
        private int type;
        private String img2;
        private String img3;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setNewsdz(String newsdz) {
            this.newsdz = newsdz;
        }

        public String getImg1() {
            return img1;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public String getPlnumber() {
            return plnumber;
        }

        public void setPlnumber(String plnumber) {
            this.plnumber = plnumber;
        }

        public String getZannumber() {
            return zannumber;
        }

        public void setZannumber(String zannumber) {
            this.zannumber = zannumber;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImg2() {
            return img2;
        }

        public void setImg2(String img2) {
            this.img2 = img2;
        }

        public String getImg3() {
            return img3;
        }

        public void setImg3(String img3) {
            this.img3 = img3;
        }
    }
}
