/*
 * Mutable, serializable user record with the same twenty-eight string fields as UserBean's nested
 * record, plus a setter for each, so it can be built or edited in code. Implementing Serializable
 * lets instances pass through Java object serialization, which writes every non-transient field,
 * the two password strings included. No field is validated: setters accept null or any text, and
 * getters return it unchanged.
 */
package com.ixritor.zlys.bean;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the JVM computes one from the class's shape, so adding,
 * removing or retyping a field changes it and makes data serialized before the change unreadable.
 */
public class UserEntityBean implements Serializable {

    /**
     * Every field is a String, so a serialized copy consists of the class descriptor plus these
     * strings, with nulls recorded as null references.
     */
    private String appLoginIdentity;
    private String id;
    private String grSpaceVip;
    private String extPara10;
    private String extPara14;
    private String photoUrl;
    private String nickName;
    private String realName;
    private String payPassword;
    private String wechatLoginIdentity;
    private String birthday;
    private String gender;
    private String eMail;
    private String extPara13;
    private String phone;
    /**
     * createTime, birthday and lastLoginTime are free text here; nothing checks their format, so
     * any parse by the caller must handle unexpected input.
     */
    private String createTime;
    /**
     * isCertification and userStatus hold codes as strings; comparing with a literal's equals
     * stays null-tolerant.
     */
    private String isCertification;
    private String certificationId;
    /**
     * balance, freezeMoney and gold are strings: setBalance("12.50") stores exactly that text, and
     * adding 1 to it needs parsing plus a null check first.
     */
    private String balance;
    private String cardNumber;
    private String freezeMoney;
    private String gold;
    private String lastLoginTime;
    private String loginPassword;
    private String pushCid;
    private String role;
    private String unionid;
    private String userStatus;

    public String getAppLoginIdentity() {
        return appLoginIdentity;
    }

    /**
     * Each setter stores its argument directly, with no trimming, validation or null check; for
     * example, setPhone(null) makes getPhone return null afterwards.
     */
    public void setAppLoginIdentity(String appLoginIdentity) {
        this.appLoginIdentity = appLoginIdentity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGrSpaceVip() {
        return grSpaceVip;
    }

    public void setGrSpaceVip(String grSpaceVip) {
        this.grSpaceVip = grSpaceVip;
    }

    public String getExtPara10() {
        return extPara10;
    }

    public void setExtPara10(String extPara10) {
        this.extPara10 = extPara10;
    }

    public String getExtPara14() {
        return extPara14;
    }

    public void setExtPara14(String extPara14) {
        this.extPara14 = extPara14;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPayPassword() {
        return payPassword;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public String getWechatLoginIdentity() {
        return wechatLoginIdentity;
    }

    public void setWechatLoginIdentity(String wechatLoginIdentity) {
        this.wechatLoginIdentity = wechatLoginIdentity;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getEMail() {
        return eMail;
    }

    public void setEMail(String eMail) {
        this.eMail = eMail;
    }

    public String getExtPara13() {
        return extPara13;
    }

    public void setExtPara13(String extPara13) {
        this.extPara13 = extPara13;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsCertification() {
        return isCertification;
    }

    public void setIsCertification(String isCertification) {
        this.isCertification = isCertification;
    }

    public String getCertificationId() {
        return certificationId;
    }

    public void setCertificationId(String certificationId) {
        this.certificationId = certificationId;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getFreezeMoney() {
        return freezeMoney;
    }

    public void setFreezeMoney(String freezeMoney) {
        this.freezeMoney = freezeMoney;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public String getPushCid() {
        return pushCid;
    }

    public void setPushCid(String pushCid) {
        this.pushCid = pushCid;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
