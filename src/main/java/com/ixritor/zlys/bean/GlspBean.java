/*
 * Mutable holder for an image URL, text content, a count and a price. The content field is spelled
 * contnet as it stands.
 */
package com.ixritor.zlys.bean;

public class GlspBean {

    private String imgurl;
    private String contnet;
    private int number;
    /**
     * The price is an int, so only whole values fit. Both it and the count default to 0.
     */
    private int price;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getContnet() {
        return contnet;
    }

    public void setContnet(String contnet) {
        this.contnet = contnet;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
