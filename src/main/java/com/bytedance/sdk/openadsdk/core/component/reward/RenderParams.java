package com.bytedance.sdk.openadsdk.core.component.reward;

public class RenderParams {
    private Object activity;
    private Object originMeta;
    private boolean playAgain;
    private int playAgainCount;
    private int rewardAmount;
    private boolean rewardFinished;
    private String rewardName;
    private String userId;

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
