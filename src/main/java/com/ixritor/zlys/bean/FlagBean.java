/*
 * Wraps a single int, positong, which defaults to zero.
 */
package com.ixritor.zlys.bean;

public class FlagBean {

    int positong;

    public int getPositong() {
        return positong;
    }

    public void setPositong(int positong) {
        this.positong = positong;
    }
}
