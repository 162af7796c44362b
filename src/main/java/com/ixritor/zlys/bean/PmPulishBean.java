/*
 * Holds text fields for one entry: its own id, roomNo, cover, title and extPara1, alongside a
 * pro_-prefixed group for an item's cover, name, content, prices, deposit and id. The accessors
 * only store and return values. Nothing is derived, checked or copied between the two groups, and
 * every field starts null.
 */
package com.ixritor.zlys.bean;

public class PmPulishBean {

    /**
     * id and pro_id are separate fields; setting one leaves the other unchanged.
     */
    private String id;
    private String roomNo;
    /**
     * pro_cover is distinct from cover. Here it is spelled pro_cover, unlike pro_corver in
     * PmJsonBean.
     */
    private String pro_cover;
    private String pro_productName;
    private String pro_content;
    /**
     * Prices and deposit are text, so parse them before any arithmetic or comparison.
     */
    private String pro_startPrice;
    private String pro_markupPrice;
    private String pro_deposit;
    private String pro_id;
    private String cover;
    /**
     * title is separate from pro_productName, and neither is filled from the other.
     */
    private String title;
    private String extPara1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getExtPara1() {
        return extPara1;
    }

    public void setExtPara1(String extPara1) {
        this.extPara1 = extPara1;
    }

    public String getPro_cover() {
        return pro_cover;
    }

    public void setPro_cover(String pro_cover) {
        this.pro_cover = pro_cover;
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
}
