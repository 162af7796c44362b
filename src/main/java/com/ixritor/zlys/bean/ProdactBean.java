/*
 * Holds one subject_id string, null until set, through a plain getter and setter.
 */
package com.ixritor.zlys.bean;

public class ProdactBean {
    String subject_id;

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }
}
