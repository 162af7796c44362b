/*
 * Chainable holder of one gift event: each setter returns this, so a model is built in one
 * expression and read back by GiftControl through the getters.
 */
package com.ixritor.zlys.giftutli.widget;

/**
 * One gift to show in a live room: what was sent, how many, and by whom. With currentStart the
 * row shows hitCombo at once instead of counting up to giftCount.
 */
public class GiftModel {
    /**
     * GiftControl treats two models with equal giftId and sendUserId as one gift, comparing with
     * TextUtils.equals so two nulls match.
     */
    private String giftId;
    private String giftName;
    /**
     * GiftControl adds later counts into a waiting model through setGiftCount, e.g. 3 queued plus
     * 2 arriving gives 5; a count below the start value still shows the start value.
     */
    private int giftCount;
    private String giftPic;
    private String sendUserId;
    private String sendUserName;
    private String sendUserPic;
    private long sendGiftTime;
    /**
     * With currentStart a row begins at hitCombo, at least 1, and still counts up to giftCount if
     * that is larger: hitCombo 5 and giftCount 12 show x5, then climb to x12. Without it the count
     * starts at 1.
     */
    private boolean currentStart;
    private int hitCombo;

    public GiftModel setGiftId(String giftId) {
        this.giftId = giftId;
        return this;
    }

    public GiftModel setGiftName(String giftName) {
        this.giftName = giftName;
        return this;
    }

    public GiftModel setGiftCount(int giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    public GiftModel setGiftPic(String giftPic) {
        this.giftPic = giftPic;
        return this;
    }

    public GiftModel setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
        return this;
    }

    public GiftModel setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
        return this;
    }

    public GiftModel setSendUserPic(String sendUserPic) {
        this.sendUserPic = sendUserPic;
        return this;
    }

    public GiftModel setSendGiftTime(long sendGiftTime) {
        this.sendGiftTime = sendGiftTime;
        return this;
    }

    public GiftModel setCurrentStart(boolean currentStart) {
        this.currentStart = currentStart;
        return this;
    }

    public GiftModel setHitCombo(int hitCombo) {
        this.hitCombo = hitCombo;
        return this;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    public boolean isCurrentStart() {
        return currentStart;
    }

    public int getHitCombo() {
        return hitCombo;
    }
}
