package com.bytedance.sdk.openadsdk.core.component.reward.business.session;

public interface RewardController {
    void dismiss();

    String getAdSlotId();

    default void getAgainCodeId(Object p0) {
        
    }

    default void getAgainExtra(Object p0) {
        
    }

    String getExtraData();

    boolean handleAction(int p0);

    boolean isAdReady();

    default void isAgainDialogEnabled(Object p0) {
        
    }

    default void isPlayAgainEnabled(Object p0) {
        
    }

    boolean isRewardReady();

    boolean isVerified();

    default void reportEvent(Object p0, String p1, String p2, String p3) {
        
    }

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
