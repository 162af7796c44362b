/*
 * Mutable holder of three strings (img, title, btn), each set and read through plain accessors
 * that check nothing, so each stays null until set.
 */
package com.ixritor.zlys.bean;

public class ScBean {

    private String img;
    private String title;
    private String btn;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }
}
