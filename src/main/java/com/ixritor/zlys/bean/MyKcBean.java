/*
 * Mutable holder of one entry: strings head_img and title, a double money, and int number, zt and
 * id. Setters do no checks. title has a getter but no setter, so it stays null unless set inside
 * the class or by reflection.
 */
package com.ixritor.zlys.bean;

public class MyKcBean {

    private String head_img;
    private String title;
    /**
     * Stored as a binary double, so sums of amounts can carry rounding error; round or format
     * before display.
     */
    private double money;
    private int number;
    private int zt;
    private int id;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getTitle() {
        return title;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getZt() {
        return zt;
    }

    public void setZt(int zt) {
        this.zt = zt;
    }

    public void setId(int id) {
        this.id = id;
    }
}
