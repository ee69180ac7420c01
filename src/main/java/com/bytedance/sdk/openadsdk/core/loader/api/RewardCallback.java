/*
 * onAdShow and onAdClosed each receive a reward video ad and do nothing with it.
 */
package com.bytedance.sdk.openadsdk.core.loader.api;

import com.bytedance.sdk.openadsdk.core.component.reward.RewardVideoAd2;

public class RewardCallback {
    public void onAdClosed(RewardVideoAd2 p0) {
    }

    public void onAdShow(RewardVideoAd2 p0) {
    }
}
