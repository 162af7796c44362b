/*
 * Models a nested record tree as plain mutable beans: a ZbsyBeans object holds one
 * LiveRoomEntityListVoBean, which holds a list of LiveRoomEntitiesBean entries. Every leaf value,
 * including counts, totals and the is-prefixed flags, is stored as a String, so no parsing, range
 * check or conversion happens here and callers must convert text themselves. Each field starts as
 * null and changes only through its setter, and nothing is validated or copied on the way in or
 * out. Both nested classes are static, so each can be created without an enclosing ZbsyBeans
 * instance.
 */
package com.ixritor.zlys.bean;

import java.util.List;

/**
 * A fresh instance has every field null, including the nested list holder, so readers should
 * null-check getLiveRoomEntityListVo before walking the entries.
 */
public class ZbsyBeans {

    /**
     * Single child object; the room entries sit one level further down, in its list.
     */
    private LiveRoomEntityListVoBean liveRoomEntityListVo;
    private String service;
    /**
     * Text, not a number: a value such as "12.50" must be parsed before arithmetic, and sorting
     * these strings compares characters, so "9" sorts after "10".
     */
    private String allPriceSum;
    private String input_charset;
    private String sign;
    private String pid;
    /**
     * Status text kept as a String, so any success test is a string comparison done by the caller.
     */
    private String is_success;
    private String message;
    /**
     * Count kept as text; it is not tied to the size of the entries list, and the two can differ
     * because each setter works independently.
     */
    private String totalCount;
    private String sign_type;
    private String version;

    /**
     * Returns the stored reference itself, so edits made through it change this bean's data too.
     */
    public LiveRoomEntityListVoBean getLiveRoomEntityListVo() {
        return liveRoomEntityListVo;
    }

    /**
     * Keeps the caller's object without copying; later changes to it show through this bean.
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

    public String getAllPriceSum() {
        return allPriceSum;
    }

    public void setAllPriceSum(String allPriceSum) {
        this.allPriceSum = allPriceSum;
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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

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
     * Intermediate level whose only job is to carry the list of room entries.
     */
    public static class LiveRoomEntityListVoBean {
        /**
         * Null until setLiveRoomEntities is called; a null list and an empty list are both
         * possible, and callers must tell them apart.
         */
        private List<LiveRoomEntitiesBean> liveRoomEntities;

        /**
         * Hands back the live list, not a copy, so adding or removing through it alters this bean.
         */
        public List<LiveRoomEntitiesBean> getLiveRoomEntities() {
            return liveRoomEntities;
        }

        /**
         * Stores the given list reference as is; passing null clears it.
         */
        public void setLiveRoomEntities(List<LiveRoomEntitiesBean> liveRoomEntities) {
            this.liveRoomEntities = liveRoomEntities;
        }

        /**
         * One entry in the list, a flat record of text fields; it has no equals or hashCode
         * override, so two entries with the same values are still distinct objects.
         */
        public static class LiveRoomEntitiesBean {

            private String status;
            private String addressName;
            private String auctionFinalOrderProduct;
            private String cover;
            private String createTime;
            private String extPara1;
            private String id;
            /**
             * The is-prefixed fields, like isplayback below, are flags held as text; the class
             * attaches no meaning to their values, so each reader decides how to interpret them.
             */
            private String isCarousel;
            private String isHaveOrder;
            private String isDelete;
            private String isForward;
            private String isRelevance;
            private String isShare;
            /**
             * Duration kept as a string with no unit fixed here; convert it before doing
             * arithmetic.
             */
            private String liveDuration;
            private String liveType;
            /**
             * Time fields are plain strings; ordering them as strings matches time order only if
             * every value shares one fixed-width format.
             */
            private String openingTime;
            /**
             * Per-entry total as text, separate from the top-level allPriceSum; nothing here keeps
             * the two consistent.
             */
            private String priceSum;
            private String relevanceProduct;
            private String roomNumber;
            private String submitOrderProduct;
            private String title;
            private String type;
            private String isplayback;
            /**
             * Count kept as text, so incrementing or comparing it requires parsing it first.
             */
            private String userNum;
            private String userId;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserNum() {
                return userNum;
            }

            public void setUserNum(String userNum) {
                this.userNum = userNum;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getAddressName() {
                return addressName;
            }

            public void setAddressName(String addressName) {
                this.addressName = addressName;
            }

            public String getAuctionFinalOrderProduct() {
                return auctionFinalOrderProduct;
            }

            public void setAuctionFinalOrderProduct(String auctionFinalOrderProduct) {
                this.auctionFinalOrderProduct = auctionFinalOrderProduct;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getExtPara1() {
                return extPara1;
            }

            public void setExtPara1(String extPara1) {
                this.extPara1 = extPara1;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getIsCarousel() {
                return isCarousel;
            }

            public void setIsCarousel(String isCarousel) {
                this.isCarousel = isCarousel;
            }

            public String getIsHaveOrder() {
                return isHaveOrder;
            }

            public void setIsHaveOrder(String isHaveOrder) {
                this.isHaveOrder = isHaveOrder;
            }

            public String getIsDelete() {
                return isDelete;
            }

            public void setIsDelete(String isDelete) {
                this.isDelete = isDelete;
            }

            public String getIsForward() {
                return isForward;
            }

            public void setIsForward(String isForward) {
                this.isForward = isForward;
            }

            public String getIsRelevance() {
                return isRelevance;
            }

            public void setIsRelevance(String isRelevance) {
                this.isRelevance = isRelevance;
            }

            public String getIsShare() {
                return isShare;
            }

            public void setIsShare(String isShare) {
                this.isShare = isShare;
            }
            public String getIsplayback() {
                return isplayback;
            }

            public void setIsplayback(String isplayback) {
                this.isplayback = isplayback;
            }

            public String getLiveDuration() {
                return liveDuration;
            }

            public void setLiveDuration(String liveDuration) {
                this.liveDuration = liveDuration;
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

            public String getPriceSum() {
                return priceSum;
            }

            public void setPriceSum(String priceSum) {
                this.priceSum = priceSum;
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

            public String getSubmitOrderProduct() {
                return submitOrderProduct;
            }

            public void setSubmitOrderProduct(String submitOrderProduct) {
                this.submitOrderProduct = submitOrderProduct;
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
        }
    }
}
