/*
 * Mutable record of a name, an spimg string and three int values, filled through setters.
 */
package com.ixritor.zlys.bean;

public class SpBean {

    private String name;
    private String spimg;
    private int price;
    private int number;
    /**
     * id has a setter but no getter, so once set it is only reachable reflectively; like price and
     * number it defaults to 0, not null.
     */
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpimg() {
        return spimg;
    }

    public void setSpimg(String spimg) {
        this.spimg = spimg;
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

    public void setId(int id) {
        this.id = id;
    }
}
