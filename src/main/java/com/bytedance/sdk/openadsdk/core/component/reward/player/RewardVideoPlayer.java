/*
 * Reward video player. It takes the hosting TTBaseVideoActivity, a FrameLayout container, the ad's
 * AdInfo4 and an AdConfig, or nothing at all.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.player;

import android.widget.FrameLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.config.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class RewardVideoPlayer {
    public RewardVideoPlayer(TTBaseVideoActivity p0, FrameLayout p1, AdInfo4 p2, AdConfig p3) {
    }

    public RewardVideoPlayer() {
    }
}
