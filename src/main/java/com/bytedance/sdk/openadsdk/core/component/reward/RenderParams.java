package com.bytedance.sdk.openadsdk.core.component.reward;

import com.bytedance.sdk.openadsdk.api.model.slot.AdSlot2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.external.model.ad.AdItemDetail;

/** An ad loaded to be played again after a reward ad: the ad, its slot, and the reward chain it continues. */
public class RenderParams extends AdItemDetail {
    private final AdInfo4 ad;
    private final AdSlot2 slot;
    private Object activity;
    private Object originMeta;
    private boolean playAgain;
    private int playAgainCount;
    private int rewardAmount;
    private boolean rewardFinished;
    private String rewardName;
    private String userId;

    public RenderParams(AdInfo4 ad, AdSlot2 slot) {
        this.ad = ad;
        this.slot = slot;
    }

    public AdInfo4 getAd() {
        return ad;
    }

    public AdSlot2 getSlot() {
        return slot;
    }

    public void setActivity(Object p0) {
        this.activity = p0;
    }

    public void setOriginMeta(Object p0) {
        this.originMeta = p0;
    }

    public void setPlayAgain(boolean p0) {
        this.playAgain = p0;
    }

    public void setPlayAgainCount(int p0) {
        this.playAgainCount = p0;
    }

    public void setRewardAmount(int p0) {
        this.rewardAmount = p0;
    }

    public void setRewardFinished(boolean p0) {
        this.rewardFinished = p0;
    }

    public void setRewardName(String p0) {
        this.rewardName = p0;
    }

    public void setUserId(String p0) {
        this.userId = p0;
    }
}
