/*
 * Carries a flat set of text fields for one record. These are a uuid, a pavilionType, two parallel
 * groups of six person fields (the second marked by a "two" suffix), and place fields with a
 * cemetery name and separate lng and lat strings. Each field starts null through its explicit
 * initializer and changes only through its setter or direct same-package access. Nothing is
 * validated or derived.
 */
package com.ixritor.zlys.bean;

public class ParmesBena {
    /**
     * The fields have no access modifier, so any class in this package can read or write them
     * without the accessors. The = null initializers match Java's default and change nothing.
     */
    String uuid=null;

    String pavilionType=null;
    String lateName=null;// 逝者姓名
    String lateGender=null;//  逝者性别
    /**
     * Birth and passing times are independent strings; nothing checks their format or that one
     * comes before the other.
     */
    String lateBirthTime=null;//  逝者出生时间
    String latePassingTime=null;//  逝者逝世时间
    String latePicture=null;//  逝者图片
    String latePresentation=null;// 逝者简介
    String cemeteryLocation=null;// 墓地定位
    String combstonePosition=null;//墓碑位置
    String cemeteryName=null;
    /**
     * Coordinates are held as text, lng before lat. Double.parseDouble throws NullPointerException
     * on the null default and NumberFormatException on "", so check before converting.
     */
    String lng=null;
    String lat=null;
    /**
     * The second group, lateNametwo through latePresentationtwo, parallels the first field for
     * field. Nothing copies values across or requires this group to be filled.
     */
    String lateNametwo=null;// 逝者姓名
    String lateGendertwo=null;//  逝者性别
    String lateBirthTimetwo=null;//  逝者出生时间
    String latePassingTimetwo=null;//  逝者逝世时间
    String latePicturetwo=null;//  逝者图片
    String latePresentationtwo=null;// 逝者简介

    /**
     * Returns the stored id as given. It stays null unless setUuid ran, since nothing here
     * generates one.
     */
    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPavilionType() {
        return pavilionType;
    }

    public void setPavilionType(String pavilionType) {
        this.pavilionType = pavilionType;
    }

    public String getLateName() {
        return lateName;
    }

    public void setLateName(String lateName) {
        this.lateName = lateName;
    }

    public String getLateGender() {
        return lateGender;
    }

    public void setLateGender(String lateGender) {
        this.lateGender = lateGender;
    }

    public String getLateBirthTime() {
        return lateBirthTime;
    }

    public void setLateBirthTime(String lateBirthTime) {
        this.lateBirthTime = lateBirthTime;
    }

    public String getLatePassingTime() {
        return latePassingTime;
    }

    public void setLatePassingTime(String latePassingTime) {
        this.latePassingTime = latePassingTime;
    }

    public String getLatePicture() {
        return latePicture;
    }

    public void setLatePicture(String latePicture) {
        this.latePicture = latePicture;
    }

    public String getLatePresentation() {
        return latePresentation;
    }

    public void setLatePresentation(String latePresentation) {
        this.latePresentation = latePresentation;
    }

    public String getCemeteryLocation() {
        return cemeteryLocation;
    }

    public void setCemeteryLocation(String cemeteryLocation) {
        this.cemeteryLocation = cemeteryLocation;
    }

    public String getCombstonePosition() {
        return combstonePosition;
    }

    public void setCombstonePosition(String combstonePosition) {
        this.combstonePosition = combstonePosition;
    }

    public String getCemeteryName() {
        return cemeteryName;
    }

    public void setCemeteryName(String cemeteryName) {
        this.cemeteryName = cemeteryName;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * Reads only the second group and is independent of getLateName.
     */
    public String getLateNametwo() {
        return lateNametwo;
    }

    public void setLateNametwo(String lateNametwo) {
        this.lateNametwo = lateNametwo;
    }

    public String getLateGendertwo() {
        return lateGendertwo;
    }

    public void setLateGendertwo(String lateGendertwo) {
        this.lateGendertwo = lateGendertwo;
    }

    public String getLateBirthTimetwo() {
        return lateBirthTimetwo;
    }

    public void setLateBirthTimetwo(String lateBirthTimetwo) {
        this.lateBirthTimetwo = lateBirthTimetwo;
    }

    public String getLatePassingTimetwo() {
        return latePassingTimetwo;
    }

    public void setLatePassingTimetwo(String latePassingTimetwo) {
        this.latePassingTimetwo = latePassingTimetwo;
    }

    public String getLatePicturetwo() {
        return latePicturetwo;
    }

    public void setLatePicturetwo(String latePicturetwo) {
        this.latePicturetwo = latePicturetwo;
    }

    public String getLatePresentationtwo() {
        return latePresentationtwo;
    }

    public void setLatePresentationtwo(String latePresentationtwo) {
        this.latePresentationtwo = latePresentationtwo;
    }
}
