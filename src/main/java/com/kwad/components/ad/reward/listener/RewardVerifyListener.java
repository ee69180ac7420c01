package com.kwad.components.ad.reward.listener;

/** Told when the reward page grants the reward. */
public interface RewardVerifyListener {
    void onRewardVerify();
}
