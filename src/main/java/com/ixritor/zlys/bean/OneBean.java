/*
 * Write-only holder: an ArrayList of ContentesBean and an int typers can be set, and the class
 * offers no getters for them.
 */
package com.ixritor.zlys.bean;

import java.util.ArrayList;

public class OneBean {

    private ArrayList<ContentesBean> contentesBeanList;
    private int typers;

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through here.
     */
    public void setContentesBeanList(ArrayList<ContentesBean> contentesBeanList) {
        this.contentesBeanList = contentesBeanList;
    }

    public void setTypers(int typers) {
        this.typers = typers;
    }
}
