/*
 * Mutable holder for a name and two int image values. The ints default to 0 until set, and the
 * name defaults to null.
 */
package com.ixritor.zlys.bean;

public class Filterbean {

    private String fname;
    private int image1;
    private int image;

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public int getImage1() {
        return image1;
    }

    public void setImage1(int image1) {
        this.image1 = image1;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
