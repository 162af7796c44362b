/*
 * Carries a boolean flag, false until set, and a string, null until set, each with a getter and
 * setter.
 */
package com.ixritor.zlys.bean;

public class YhBean {
  boolean boo;
   String yhname;

    public boolean isBoo() {
        return boo;
    }

    public void setBoo(boolean boo) {
        this.boo = boo;
    }

    public String getYhname() {
        return yhname;
    }

    public void setYhname(String yhname) {
        this.yhname = yhname;
    }
}
