/*
 * Holds one item's text fields under pro_-prefixed names: its cover, name, content, prices,
 * deposit and id. It also holds an inAuction flag and the curremtUserName and curremtMaxMoney
 * values, with plain accessors and no logic. Every value, amounts included, is a String that
 * starts null.
 */
package com.ixritor.zlys.bean;

public class PmJsonBean {

    private String curremtUserName;
    private String pro_corver;
    private String pro_content;
    /**
     * pro_markupPrice, pro_deposit and pro_startPrice are text, so arithmetic or comparison needs
     * parsing first; "100" and "100.00" are different strings to equals.
     */
    private String pro_markupPrice;
    private String pro_deposit;
    private String pro_id;
    private String pro_startPrice;
    private String pro_productName;
    /**
     * A text flag, not a boolean, so it is tested by string comparison.
     */
    private String inAuction;
    /**
     * Nothing here keeps this in step with pro_startPrice or pro_markupPrice; each is set on its
     * own.
     */
    private String curremtMaxMoney;

    public String getCurremtUserName() {
        return curremtUserName;
    }

    public void setCurremtUserName(String curremtUserName) {
        this.curremtUserName = curremtUserName;
    }

    /**
     * The accessor keeps the field's spelling: getPro_corver.
     */
    public String getPro_corver() {
        return pro_corver;
    }

    public void setPro_corver(String pro_corver) {
        this.pro_corver = pro_corver;
    }

    public String getPro_productName() {
        return pro_productName;
    }

    public void setPro_productName(String pro_productName) {
        this.pro_productName = pro_productName;
    }

    public String getPro_content() {
        return pro_content;
    }

    public void setPro_content(String pro_content) {
        this.pro_content = pro_content;
    }

    public String getPro_startPrice() {
        return pro_startPrice;
    }

    public void setPro_startPrice(String pro_startPrice) {
        this.pro_startPrice = pro_startPrice;
    }

    public String getPro_markupPrice() {
        return pro_markupPrice;
    }

    public void setPro_markupPrice(String pro_markupPrice) {
        this.pro_markupPrice = pro_markupPrice;
    }

    public String getPro_deposit() {
        return pro_deposit;
    }

    public void setPro_deposit(String pro_deposit) {
        this.pro_deposit = pro_deposit;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getInAuction() {
        return inAuction;
    }

    public void setInAuction(String inAuction) {
        this.inAuction = inAuction;
    }

    public String getCurremtMaxMoney() {
        return curremtMaxMoney;
    }

    public void setCurremtMaxMoney(String curremtMaxMoney) {
        this.curremtMaxMoney = curremtMaxMoney;
    }
}
