package com.bytedance.sdk.openadsdk.core.component.reward.business.session;

public interface RewardController {
    void dismiss();

    String getAdSlotId();

    String getExtraData();

    boolean handleAction(int p0);

    boolean isAdReady();

    boolean isRewardReady();

    boolean isVerified();

    void requestVerify();

    void restoreFromJson(String p0);

    void setAdSlotId(String p0);

    void setExtraData(String p0);

    void setFinished(boolean p0);

    void setPlayCount(int p0);

    void setRewardAmount(int p0);

    void setVerified(boolean p0);

    String toJson();
}
