/*
 * Holds plain values with getters and setters and no logic: text fields, int price and number, a
 * boolean chiledck and an int flag. Unset fields keep Java defaults, so strings are null, ints are
 * zero and the boolean is false.
 */
package com.ixritor.zlys.bean;

public class Ddbean {
      String dpname;

    public String getDpname() {
        return dpname;
    }

    public void setDpname(String dpname) {
        this.dpname = dpname;
    }

    /**
     * Starts false and changes only through setChiledck.
     */
    boolean chiledck;

    public boolean isChiledck() {
        return chiledck;
    }

    public void setChiledck(boolean chiledck) {
        this.chiledck = chiledck;
    }

    String zt;
        String sp_img;

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    String spname;
       String kdf;
    /**
     * Because price is an int, fractional amounts cannot be stored here. kdf is text and is never
     * converted.
     */
    int price;
    int number;


    /**
     * cjtime and zftime are kept as text, with no parsing or format check.
     */
    String cjtime;
    public String getSp_img() {
        return sp_img;
    }

    public void setSp_img(String sp_img) {
        this.sp_img = sp_img;
    }

    public String getSpname() {
        return spname;
    }

    public void setSpname(String spname) {
        this.spname = spname;
    }



    public String getKdf() {
        return kdf;
    }

    public void setKdf(String kdf) {
        this.kdf = kdf;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }



    public String getCjtime() {
        return cjtime;
    }

    public void setCjtime(String cjtime) {
        this.cjtime = cjtime;
    }



    String zftime;

    public String getZftime() {
        return zftime;
    }

    public void setZftime(String zftime) {
        this.zftime = zftime;
    }

int flag;//判断是在哪个状态类型里。

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
