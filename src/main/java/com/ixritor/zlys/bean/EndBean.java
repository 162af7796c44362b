/*
 * Models a reply made of eight flat text fields plus one nested LiveRoomEntityBean, with a getter
 * and setter per field and no logic between them. When BasePersenter's Gson step is given
 * EndBean.class, each JSON key fills the field with exactly the same name, including underscored
 * names such as input_charset. Keys absent from the reply leave their fields null, and keys with
 * no matching field are ignored.
 */
package com.ixritor.zlys.bean;

public class EndBean {

    /**
     * All eight top-level values are Strings, so Gson stores JSON numbers and booleans here as
     * text. For example, a JSON true becomes the string "true".
     */
    private String service;
    private String input_charset;
    private String sign;
    private String pid;
    /**
     * Because this is text and is null when the key is missing, a check on it has to compare
     * strings, with the constant on the left or after a null test.
     */
    private String is_success;
    private String message;
    private String sign_type;
    private String version;


    /**
     * Stays null unless the reply carries a liveRoomEntity object, so readers of getLiveRoomEntity
     * must handle null.
     */
    private LiveRoomEntityBean liveRoomEntity;
    public LiveRoomEntityBean getLiveRoomEntity() {
        return liveRoomEntity;
    }

    public void setLiveRoomEntity(LiveRoomEntityBean liveRoomEntity) {
        this.liveRoomEntity = liveRoomEntity;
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
     * Declared static, so Gson or any caller can build it without an EndBean instance. Every one
     * of its fields is a String.
     */
    public static class LiveRoomEntityBean {

        private String id;
        /**
         * priceSum is text, so any arithmetic needs an explicit parse, and that parse fails on a
         * null or non-numeric value.
         */
        private String priceSum;
        /**
         * Flag-like fields such as isHaveOrder, isDelete and isShare are Strings. A JSON true
         * arrives as "true" and a JSON 1 arrives as "1".
         */
        private String isHaveOrder;
        private String relevanceProduct;
        private String isDelete;
        private String closeType;
        private String userId;
        private String isForward;
        /**
         * createTime is kept as raw text, and no date parsing happens in this class.
         */
        private String createTime;
        private String extPara2;
        private String isShare;
        private String extPara1;
        private String addressName;
        private String isRelevance;
        private String status;

        /**
         * Some accessors appear above their fields, but field order in Java has no effect on
         * access or on Gson's name matching.
         */
        public String getUserNum() {
            return userNum;
        }

        public void setUserNum(String userNum) {
            this.userNum = userNum;
        }

        private String userNum;


        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        private String roomNumber;

        public String getLiveType() {
            return liveType;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        private String liveType;

        public String getOpeningTime() {
            return openingTime;
        }

        public void setOpeningTime(String openingTime) {
            this.openingTime = openingTime;
        }

        private String openingTime;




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

        public String getIsCarousel() {
            return isCarousel;
        }

        public void setIsCarousel(String isCarousel) {
            this.isCarousel = isCarousel;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getLiveDuration() {
            return liveDuration;
        }

        public void setLiveDuration(String liveDuration) {
            this.liveDuration = liveDuration;
        }

        public String getIsplayback() {
            return isplayback;
        }

        public void setIsplayback(String isplayback) {
            this.isplayback = isplayback;
        }

        private String title;
        /**
         * This type is a String, while CouseBean and JgsBean use int type fields, so values cannot
         * be compared across them without conversion.
         */
        private String type;
        private String isCarousel;
        private String cover;
        private String liveDuration;

        /**
         * Note the lowercase b. Gson fills this field only from a key spelled isplayback exactly.
         */
        private String isplayback;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPriceSum() {
            return priceSum;
        }

        public void setPriceSum(String priceSum) {
            this.priceSum = priceSum;
        }

        public String getIsHaveOrder() {
            return isHaveOrder;
        }

        public void setIsHaveOrder(String isHaveOrder) {
            this.isHaveOrder = isHaveOrder;
        }

        public String getRelevanceProduct() {
            return relevanceProduct;
        }

        public void setRelevanceProduct(String relevanceProduct) {
            this.relevanceProduct = relevanceProduct;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getCloseType() {
            return closeType;
        }

        public void setCloseType(String closeType) {
            this.closeType = closeType;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getIsForward() {
            return isForward;
        }

        public void setIsForward(String isForward) {
            this.isForward = isForward;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getExtPara2() {
            return extPara2;
        }

        public void setExtPara2(String extPara2) {
            this.extPara2 = extPara2;
        }

        public String getIsShare() {
            return isShare;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public String getExtPara1() {
            return extPara1;
        }

        public void setExtPara1(String extPara1) {
            this.extPara1 = extPara1;
        }

        public String getAddressName() {
            return addressName;
        }

        public void setAddressName(String addressName) {
            this.addressName = addressName;
        }

        public String getIsRelevance() {
            return isRelevance;
        }

        public void setIsRelevance(String isRelevance) {
            this.isRelevance = isRelevance;
        }

        /**
         * Returned exactly as stored, which is null if never set.
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
