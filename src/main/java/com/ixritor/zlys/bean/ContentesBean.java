/*
 * Mutable holder for an image URL, a name, a count, an amount and a person count. It has setters
 * only, so nothing in this class reads the values back.
 */
package com.ixritor.zlys.bean;

public class ContentesBean {

    private String imgurl;
    private String name;
    private int number;
    /**
     * Kept as a double, so decimal amounts carry binary floating-point rounding, and it is 0.0
     * until it is set.
     */
    private double money;
    private int person;

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setPerson(int person) {
        this.person = person;
    }
}
