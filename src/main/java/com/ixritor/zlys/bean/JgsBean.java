/*
 * Holds an int type and a list of BtBean entries, each entry carrying an id, text fields and
 * several int counters. Both classes implement Serializable so the whole object can be written
 * out, for example into an Android Bundle or Intent extra, and read back as one unit.
 */
package com.ixritor.zlys.bean;

import java.io.Serializable;
import java.util.List;

public class JgsBean implements  Serializable{
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<BtBean> getBtBeans() {
        return btBeans;
    }

    public void setBtBeans(List<BtBean> btBeans) {
        this.btBeans = btBeans;
    }

    /**
     * Java serialization of this object also writes the list and every BtBean inside it, which is
     * why BtBean must be Serializable too.
     */
    List<BtBean> btBeans;

    /**
     * Neither class declares serialVersionUID, so the id is computed from the class shape. Adding
     * or removing a field makes previously serialized instances fail to read back with
     * InvalidClassException.
     */
    public static class BtBean implements Serializable{

        int id;
        String imgurl;
        String zhangjie;
        String content;
        String time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgurl() {
            return imgurl;
        }


        /**
         * issp and shichang are plain ints that default to zero, and no range is enforced.
         */
        int issp;
        String muiscurl;
        int shichang;

        public int getBfnumber() {
            return bfnumber;
        }

        public void setBfnumber(int bfnumber) {
            this.bfnumber = bfnumber;
        }

        int bfnumber;

        public int getIssp() {
            return issp;
        }

        public void setIssp(int issp) {
            this.issp = issp;
        }

        public int getShichang() {
            return shichang;
        }

        public void setShichang(int shichang) {
            this.shichang = shichang;
        }

        public String getMuiscurl() {
            return muiscurl;
        }

        public void setMuiscurl(String muiscurl) {
            this.muiscurl = muiscurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getZhangjie() {
            return zhangjie;
        }

        public void setZhangjie(String zhangjie) {
            this.zhangjie = zhangjie;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getTnumber() {
            return tnumber;
        }

        public void setTnumber(int tnumber) {
            this.tnumber = tnumber;
        }

        public int getScnumber() {
            return scnumber;
        }

        public void setScnumber(int scnumber) {
            this.scnumber = scnumber;
        }

        /**
         * tnumber and scnumber start at zero and change only through their setters.
         */
        int tnumber;
        int scnumber;

    }
}
