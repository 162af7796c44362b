/*
 * Mutable holder of name, id, time and two flags, isst and isxz, which callers fill through
 * setters.
 */
package com.ixritor.zlys.bean;

public class ContentBean {

    private String name;
    /**
     * id is a primitive int and starts at 0 until setId runs.
     */
    private int id;
    private String time;
    /**
     * Both flags are primitive booleans and read false until they are set.
     */
    private boolean isst;
    private boolean isxz;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean isIsst() {
        return isst;
    }

    public void setIsst(boolean isst) {
        this.isst = isst;
    }

    public boolean isIsxz() {
        return isxz;
    }

    public void setIsxz(boolean isxz) {
        this.isxz = isxz;
    }
}
