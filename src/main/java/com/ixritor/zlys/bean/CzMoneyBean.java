/*
 * Holds an image URL string, an int amount and a double price, each with a plain getter and
 * setter, and applies no validation or rounding.
 */
package com.ixritor.zlys.bean;

public class CzMoneyBean {

    String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    int xnmoney;
    double price;

    public int getXnmoney() {
        return xnmoney;
    }

    public void setXnmoney(int xnmoney) {
        this.xnmoney = xnmoney;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
