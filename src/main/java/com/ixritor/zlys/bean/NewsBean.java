/*
 * Holds two separate lists, one of HBean and one of SBean, each null until set and stored by
 * reference without copying.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class NewsBean {
    List<HBean>hlist;
    List<SBean>slist;

    public List<HBean> getHlist() {
        return hlist;
    }

    public void setHlist(List<HBean> hlist) {
        this.hlist = hlist;
    }

    public List<SBean> getSlist() {
        return slist;
    }

    public void setSlist(List<SBean> slist) {
        this.slist = slist;
    }
}
