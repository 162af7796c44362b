/*
 * Mutable holder of three strings (name, chenghao, head_img) and a boolean isgz, set and read
 * through plain accessors that do no checks.
 */
package com.ixritor.zlys.bean;

public class SBean {

    private String name;
    private String chenghao;
    private String head_img;
    /**
     * Defaults to false until setIsgz is called.
     */
    private boolean isgz;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChenghao() {
        return chenghao;
    }

    public void setChenghao(String chenghao) {
        this.chenghao = chenghao;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    /**
     * Following the is-prefix getter convention, JavaBeans introspection reads this as a property
     * named isgz.
     */
    public boolean isIsgz() {
        return isgz;
    }

    public void setIsgz(boolean isgz) {
        this.isgz = isgz;
    }
}
