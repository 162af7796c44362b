/*
 * Groups four sub-beans and an int type with getters and setters. Nothing in the class links type
 * to which sub-bean is filled, so any mix of the four may be null or set together.
 */
package com.ixritor.zlys.bean;

public class CouseBean {

    FousBean fousBean;
    OneBean oneBean;
    TowBean towBean;
    ThreeBean threeBean;
    /**
     * Stays zero until setType is called.
     */
    int type;
    public FousBean getFousBean() {
        return fousBean;
    }

    public void setFousBean(FousBean fousBean) {
        this.fousBean = fousBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OneBean getOneBean() {
        return oneBean;
    }

    public void setOneBean(OneBean oneBean) {
        this.oneBean = oneBean;
    }

    public TowBean getTowBean() {
        return towBean;
    }

    public void setTowBean(TowBean towBean) {
        this.towBean = towBean;
    }

    public ThreeBean getThreeBean() {
        return threeBean;
    }

    public void setThreeBean(ThreeBean threeBean) {
        this.threeBean = threeBean;
    }
}
