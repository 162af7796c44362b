/*
 * Holds an int id, an int typers, a title string and a list of ContentesBean, each with a plain
 * getter and setter.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class FousBean {

    int id;
    int typers;
    String titlename;

    /**
     * The setter stores the list reference as given, so later changes through the caller's list
     * show up in the getter. The list stays null until set.
     */
    private List<ContentesBean> contentesBeanList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTypers() {
        return typers;
    }

    public void setTypers(int typers) {
        this.typers = typers;
    }

    public String getTitlename() {
        return titlename;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }

    public List<ContentesBean> getContentesBeanList() {
        return contentesBeanList;
    }

    public void setContentesBeanList(List<ContentesBean> contentesBeanList) {
        this.contentesBeanList = contentesBeanList;
    }
}
