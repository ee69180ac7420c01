package com.kwad.components.ad.reward.c;

/** Gets the reward count that a page's script hands to {@link RewardParamJsHandler}, on the main thread. */
public interface RewardResultCallback {
    void onResult(RewardCountInfo info);
}
