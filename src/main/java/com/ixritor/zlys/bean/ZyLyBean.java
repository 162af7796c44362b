/*
 * Mutable holder of one entry with fhead, fname, ftime and content strings plus a list of HfBean
 * items, read and written through plain getters and setters.
 */
package com.ixritor.zlys.bean;

import java.util.ArrayList;

public class ZyLyBean {

    private String fhead;
    private String fname;
    private String ftime;
    private String content;
    private ArrayList<HfBean> lists;

    public String getFhead() {
        return fhead;
    }

    public void setFhead(String fhead) {
        this.fhead = fhead;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFtime() {
        return ftime;
    }

    public void setFtime(String ftime) {
        this.ftime = ftime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Returns the stored ArrayList itself, so adding to it changes this bean; it is null until
     * setLists is called.
     */
    public ArrayList<HfBean> getLists() {
        return lists;
    }

    public void setLists(ArrayList<HfBean> lists) {
        this.lists = lists;
    }
}
