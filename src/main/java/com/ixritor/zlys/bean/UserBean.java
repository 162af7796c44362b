/*
 * Wraps a success flag and a full user record with account, contact, balance, identity and login
 * fields, all stored as strings. Unlike the package's top-level UserEntityBean, the nested record
 * here has getters only, so it can be read but not changed in code. No setters or constructors
 * exist at either level, so values can only be written reflectively and stay null otherwise.
 */
package com.ixritor.zlys.bean;

public class UserBean {

    /**
     * This type is the nested UserBean.UserEntityBean, which shadows the top-level class of the
     * same name inside this file. The two types cannot be assigned to each other, so copying data
     * between them means transferring it field by field.
     */
    private UserEntityBean userEntity;
    private String is_success;

    public UserEntityBean getUserEntity() {
        return userEntity;
    }

    public String getIs_success() {
        return is_success;
    }

    /**
     * Static nested, so it exists without a UserBean instance. It declares the same twenty-eight
     * field names as the top-level UserEntityBean, but in a different order.
     */
    public static class UserEntityBean {

        private String appLoginIdentity;
        /**
         * balance, freezeMoney and gold are strings, so any arithmetic must parse them and handle
         * null or non-numeric text.
         */
        private String balance;
        private String birthday;
        private String cardNumber;
        private String certificationId;
        /**
         * createTime, birthday and lastLoginTime are plain strings; this class enforces no date
         * format, so ordering or date math needs parsing by the caller.
         */
        private String createTime;
        private String eMail;
        private String freezeMoney;
        private String gender;
        private String extPara10;
        private String gold;
        private String id;
        /**
         * isCertification and userStatus are status strings; calling equals on a literal, such as
         * "1".equals(getUserStatus()), also copes with null.
         */
        private String isCertification;
        private String lastLoginTime;
        private String loginPassword;
        private String nickName;
        private String payPassword;
        private String phone;
        private String photoUrl;
        private String pushCid;
        private String realName;
        private String role;
        private String unionid;
        private String userStatus;
        private String wechatLoginIdentity;
        private String grSpaceVip;
        private String extPara13;
        private String extPara14;

        public String getAppLoginIdentity() {
            return appLoginIdentity;
        }

        public String getBalance() {
            return balance;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getCertificationId() {
            return certificationId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getEMail() {
            return eMail;
        }

        public String getFreezeMoney() {
            return freezeMoney;
        }

        public String getGender() {
            return gender;
        }

        public String getExtPara10() {
            return extPara10;
        }

        public String getGold() {
            return gold;
        }

        public String getId() {
            return id;
        }

        public String getIsCertification() {
            return isCertification;
        }

        public String getLastLoginTime() {
            return lastLoginTime;
        }

        public String getLoginPassword() {
            return loginPassword;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPayPassword() {
            return payPassword;
        }

        public String getPhone() {
            return phone;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getPushCid() {
            return pushCid;
        }

        public String getRealName() {
            return realName;
        }

        public String getRole() {
            return role;
        }

        public String getUnionid() {
            return unionid;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public String getWechatLoginIdentity() {
            return wechatLoginIdentity;
        }

        public String getGrSpaceVip() {
            return grSpaceVip;
        }

        public String getExtPara13() {
            return extPara13;
        }

        public String getExtPara14() {
            return extPara14;
        }
    }
}
