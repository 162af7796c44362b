/*
 * Groups a boolean flag, a text id and a list of TellStorySectionEntitiesBean rows from
 * ZhuanJiBeans, with plain accessors and no logic, and is Serializable.
 */
package com.ixritor.zlys.bean;

import java.io.Serializable;
import java.util.List;

public class MuiscBean implements Serializable{
    /**
     * These fields have no access modifier, so same-package classes can bypass the accessors. The
     * flag defaults to false.
     */
    boolean isboo;
    List<ZhuanJiBeans.TellStorySectionEntityListVoBean.TellStorySectionEntitiesBean>list;
    String id;

    public boolean isIsboo() {
        return isboo;
    }

    public void setIsboo(boolean isboo) {
        this.isboo = isboo;
    }

    public List<ZhuanJiBeans.TellStorySectionEntityListVoBean.TellStorySectionEntitiesBean> getList() {
        return list;
    }

    public void setList(List<ZhuanJiBeans.TellStorySectionEntityListVoBean.TellStorySectionEntitiesBean> list) {
        this.list = list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
