/*
 * Holds one record as a plain getter/setter tree. It has top-level text fields plus two nested
 * wrappers, each wrapping a list of rows: room rows under liveRoomEntityListVo and user rows under
 * userEntityListVo. Every leaf value, including counts, flags, times and amounts, is a String with
 * no parsing or checks. Values go in only through setters and come out only through getters, and
 * nothing is computed from them. All fields start null, so a reader walking down to a row must
 * check the outer field and then the wrapper's list before reading any row.
 */
package com.ixritor.zlys.bean;

import java.util.List;

public class LiveLbBean {

    /**
     * Wrapper for the room rows. Reaching a row takes two null checks, first this field and then
     * its list, because neither is set by default.
     */
    private LiveRoomEntityListVoBean liveRoomEntityListVo;
    /**
     * The next five fields keep their lower-case and underscored names, and so do their accessors,
     * for example getInput_charset and getSign_type. Renaming a field here does not rename its
     * accessor, or the reverse.
     */
    private String input_charset;
    private String sign_type;
    private String service;
    private String version;
    private String sign;
    /**
     * Wrapper for the user rows, set independently of the room wrapper. Nothing here ties the
     * number of user rows to the number of room rows.
     */
    private UserEntityListVoBean userEntityListVo;
    private String pid;
    /**
     * A text flag rather than a boolean, so callers compare strings and must expect null when it
     * was never set.
     */
    private String is_success;
    private String message;
    /**
     * Held as text and never checked against the list sizes. For example, "12" can sit beside a
     * room list of 3 rows, and Integer.parseInt throws NumberFormatException on null or "", so
     * parse with care.
     */
    private String totalCount;

    /**
     * Returns the stored wrapper itself, so changes made through it change this object.
     */
    public LiveRoomEntityListVoBean getLiveRoomEntityListVo() {
        return liveRoomEntityListVo;
    }

    /**
     * Stores the reference as given, without a copy. Passing null drops every room row at once.
     */
    public void setLiveRoomEntityListVo(LiveRoomEntityListVoBean liveRoomEntityListVo) {
        this.liveRoomEntityListVo = liveRoomEntityListVo;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getInput_charset() {
        return input_charset;
    }

    public void setInput_charset(String input_charset) {
        this.input_charset = input_charset;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public UserEntityListVoBean getUserEntityListVo() {
        return userEntityListVo;
    }

    public void setUserEntityListVo(UserEntityListVoBean userEntityListVo) {
        this.userEntityListVo = userEntityListVo;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Returns the raw text as stored, or null, with no conversion to a boolean.
     */
    public String getIs_success() {
        return is_success;
    }

    public void setIs_success(String is_success) {
        this.is_success = is_success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored text unparsed; it may be null, empty or disagree with the row counts.
     */
    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getSign_type() {
        return sign_type;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Static nested wrapper, so it can be built without an outer instance. It joins a LiveLbBean
     * only when passed to setLiveRoomEntityListVo.
     */
    public static class LiveRoomEntityListVoBean {
        /**
         * Null until set. A null list and an empty list both give no rows, but only the empty one
         * can be iterated without a check.
         */
        private List<LiveRoomEntitiesBean> liveRoomEntities;

        /**
         * Returns the same list object, not a copy, so adding or removing entries through it
         * changes this wrapper's rows.
         */
        public List<LiveRoomEntitiesBean> getLiveRoomEntities() {
            return liveRoomEntities;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up here too.
         */
        public void setLiveRoomEntities(List<LiveRoomEntitiesBean> liveRoomEntities) {
            this.liveRoomEntities = liveRoomEntities;
        }

        /**
         * One room row of 24 text fields with getter/setter pairs only; no field is derived from
         * another and none is checked.
         */
        public static class LiveRoomEntitiesBean {

            private String addressName;
            /**
             * closingTime, openingTime and createTime are separate strings. Nothing checks that
             * opening comes before closing or that they share a format.
             */
            private String closingTime;
            private String cover;
            private String createTime;
            private String id;
            /**
             * The is-prefixed fields are strings, not booleans, so their accessors are named
             * getIsX and any test on them is a text comparison.
             */
            private String isCarousel;
            private String isDelete;
            private String isForward;
            private String isRelevance;
            private String isShare;
            /**
             * The name has a lower-case p, so the accessors are getIsplayback and setIsplayback.
             */
            private String isplayback;
            private String liveType;
            private String openingTime;
            /**
             * Amount held as text. Comparing with equals treats "10.50" and "10.5" as different,
             * so parse before any arithmetic or comparison.
             */
            private String priceSum;
            private String relevanceProduct;
            private String replayurl;
            private String roomNumber;
            private String status;
            private String title;
            private String type;
            /**
             * Text id of a user; nothing in this class matches it to a user row's id under
             * userEntityListVo.
             */
            private String userId;
            private String extPara1;
            /**
             * Count held as text and not kept in step with any list.
             */
            private String userNum;
            private String isHaveOrder;

            /**
             * Returns the stored flag text unchanged, or null if it was never set.
             */
            public String getIsHaveOrder() {
                return isHaveOrder;
            }

            public void setIsHaveOrder(String isHaveOrder) {
                this.isHaveOrder = isHaveOrder;
            }

            public String getExtPara1() {
                return extPara1;
            }

            public void setExtPara1(String extPara1) {
                this.extPara1 = extPara1;
            }

            /**
             * The accessor keeps the field's lower-case u: getReplayurl, not getReplayUrl.
             */
            public String getReplayurl() {
                return replayurl;
            }

            public void setReplayurl(String replayurl) {
                this.replayurl = replayurl;
            }

            public String getUserNum() {
                return userNum;
            }

            public void setUserNum(String userNum) {
                this.userNum = userNum;
            }

            public String getRelevanceProduct() {
                return relevanceProduct;
            }

            public void setRelevanceProduct(String relevanceProduct) {
                this.relevanceProduct = relevanceProduct;
            }

            public String getRoomNumber() {
                return roomNumber;
            }

            public void setRoomNumber(String roomNumber) {
                this.roomNumber = roomNumber;
            }

            public String getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(String isDelete) {
                this.isDelete = isDelete;
            }

            public String getLiveType() {
                return liveType;
            }

            public void setLiveType(String liveType) {
                this.liveType = liveType;
            }

            public String getOpeningTime() {
                return openingTime;
            }

            public void setOpeningTime(String openingTime) {
                this.openingTime = openingTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getIsCarousel() {
                return isCarousel;
            }

            public void setIsCarousel(String isCarousel) {
                this.isCarousel = isCarousel;
            }

            public String getIsForward() {
                return isForward;
            }

            public void setIsForward(String isForward) {
                this.isForward = isForward;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getClosingTime() {
                return closingTime;
            }

            public void setClosingTime(String closingTime) {
                this.closingTime = closingTime;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getIsShare() {
                return isShare;
            }

            public void setIsShare(String isShare) {
                this.isShare = isShare;
            }

            public String getAddressName() {
                return addressName;
            }

            public void setAddressName(String addressName) {
                this.addressName = addressName;
            }

            public String getIsplayback() {
                return isplayback;
            }

            public void setIsplayback(String isplayback) {
                this.isplayback = isplayback;
            }

            /**
             * Room row id as text; nothing enforces uniqueness across rows.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIsRelevance() {
                return isRelevance;
            }

            public void setIsRelevance(String isRelevance) {
                this.isRelevance = isRelevance;
            }

            /**
             * Returns the amount as stored, without parsing or rounding.
             */
            public String getPriceSum() {
                return priceSum;
            }

            public void setPriceSum(String priceSum) {
                this.priceSum = priceSum;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }

    /**
     * Same wrapper shape as the room wrapper, holding user rows instead.
     */
    public static class UserEntityListVoBean {
        /**
         * Null until set, like the room list, so check it before iterating.
         */
        private List<UserEntityListBean> userEntityList;

        /**
         * Returns the stored list itself, so edits made through it reach this wrapper.
         */
        public List<UserEntityListBean> getUserEntityList() {
            return userEntityList;
        }

        /**
         * Stores the caller's reference without copying.
         */
        public void setUserEntityList(List<UserEntityListBean> userEntityList) {
            this.userEntityList = userEntityList;
        }

        /**
         * One user row of 28 text fields with getter/setter pairs; no value is checked or derived.
         */
        public static class UserEntityListBean {

            private String appLoginIdentity;
            /**
             * balance, freezeMoney and gold are independent strings. Nothing keeps one consistent
             * with another, so the caller must parse them and work out any total.
             */
            private String balance;
            private String cardNumber;
            private String certificationId;
            private String createTime;
            /**
             * Reached by two accessor pairs, geteMail/seteMail and getEMail/setEMail, which all
             * read or write this one field.
             */
            private String eMail;
            private String extPara12;
            private String extPara14;
            private String extPara4;
            private String extPara5;
            private String freezeMoney;
            private String gender;
            private String gold;
            private String id;
            /**
             * A text flag rather than a boolean; nothing sets it from certificationId or the
             * reverse.
             */
            private String isCertification;
            private String lastLoginTime;
            private String loginPassword;
            private String loginSystemType;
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

            /**
             * Returns the same value as getEMail, since both read the one eMail field.
             */
            public String geteMail() {
                return eMail;
            }

            /**
             * Writes the same field as setEMail, and the later call wins. For example,
             * seteMail("a") then setEMail("b") leaves both getters returning "b".
             */
            public void seteMail(String eMail) {
                this.eMail = eMail;
            }

            public String getExtPara14() {
                return extPara14;
            }

            public void setExtPara14(String extPara14) {
                this.extPara14 = extPara14;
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

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getFreezeMoney() {
                return freezeMoney;
            }

            public void setFreezeMoney(String freezeMoney) {
                this.freezeMoney = freezeMoney;
            }

            /**
             * Second getter for eMail, returning exactly what geteMail returns.
             */
            public String getEMail() {
                return eMail;
            }

            /**
             * Second setter for eMail; it overwrites whatever seteMail stored.
             */
            public void setEMail(String eMail) {
                this.eMail = eMail;
            }

            public String getGold() {
                return gold;
            }

            public void setGold(String gold) {
                this.gold = gold;
            }

            public String getWechatLoginIdentity() {
                return wechatLoginIdentity;
            }

            public void setWechatLoginIdentity(String wechatLoginIdentity) {
                this.wechatLoginIdentity = wechatLoginIdentity;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            /**
             * Returns the balance text as stored, with no number format applied.
             */
            public String getBalance() {
                return balance;
            }

            public void setBalance(String balance) {
                this.balance = balance;
            }

            public String getLoginPassword() {
                return loginPassword;
            }

            public void setLoginPassword(String loginPassword) {
                this.loginPassword = loginPassword;
            }

            /**
             * Returns the id text unchanged; nothing here enforces uniqueness across user rows.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getAppLoginIdentity() {
                return appLoginIdentity;
            }

            public void setAppLoginIdentity(String appLoginIdentity) {
                this.appLoginIdentity = appLoginIdentity;
            }

            public String getPushCid() {
                return pushCid;
            }

            public void setPushCid(String pushCid) {
                this.pushCid = pushCid;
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

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getLoginSystemType() {
                return loginSystemType;
            }

            public void setLoginSystemType(String loginSystemType) {
                this.loginSystemType = loginSystemType;
            }

            public String getExtPara12() {
                return extPara12;
            }

            public void setExtPara12(String extPara12) {
                this.extPara12 = extPara12;
            }

            public String getLastLoginTime() {
                return lastLoginTime;
            }

            public void setLastLoginTime(String lastLoginTime) {
                this.lastLoginTime = lastLoginTime;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getExtPara4() {
                return extPara4;
            }

            public void setExtPara4(String extPara4) {
                this.extPara4 = extPara4;
            }

            public String getExtPara5() {
                return extPara5;
            }

            public void setExtPara5(String extPara5) {
                this.extPara5 = extPara5;
            }

            public String getPayPassword() {
                return payPassword;
            }

            public void setPayPassword(String payPassword) {
                this.payPassword = payPassword;
            }

            public String getCardNumber() {
                return cardNumber;
            }

            public void setCardNumber(String cardNumber) {
                this.cardNumber = cardNumber;
            }
        }
    }
}
