/*
 * The outer class has no members of its own and only scopes the static nested ResultBean, a
 * mutable holder of ten strings and three ints. ResultBean values pass through plain accessors
 * that do no checks, so strings stay null and ints zero until set. Because ResultBean is static,
 * it is created without any outer QzBean instance.
 */
package com.ixritor.zlys.bean;

public class QzBean {


    /**
     * Static nested, so it is created with new QzBean.ResultBean() and holds no reference to a
     * QzBean.
     */
    public static class ResultBean {

        private String contente;
        private String head;
        /**
         * viedouurl and the three image strings are independent fields, each possibly null, so
         * display code has to check each one on its own.
         */
        private String viedouurl;
        private String lv;
        /**
         * Exactly three image slots; a fourth image has nowhere to go without a new field.
         */
        private String img1;
        private String img2;
        private String img3;
        private String name;
        private String usercontente;
        /**
         * type, plnumber and zannumber are ints that default to zero; callers change a count by
         * reading it, adjusting it and calling the matching setter.
         */
        private int type;
        private int plnumber;
        private int zannumber;
        /**
         * Text in whatever format was supplied; nothing here parses or orders it.
         */
        private String releaseTime;

        public String getContente() {
            return contente;
        }

        public void setContente(String contente) {
            this.contente = contente;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getViedouurl() {
            return viedouurl;
        }

        public void setViedouurl(String viedouurl) {
            this.viedouurl = viedouurl;
        }

        public void setLv(String lv) {
            this.lv = lv;
        }

        public String getImg1() {
            return img1;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUsercontente(String usercontente) {
            this.usercontente = usercontente;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPlnumber() {
            return plnumber;
        }

        public void setPlnumber(int plnumber) {
            this.plnumber = plnumber;
        }

        public int getZannumber() {
            return zannumber;
        }

        public void setZannumber(int zannumber) {
            this.zannumber = zannumber;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }
    }
}
