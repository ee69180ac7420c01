package com.bytedance.sdk.openadsdk.core.component.reward.player;

import android.widget.FrameLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.config.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

/** The page's player when the media draws the video's controls itself: no controls of the SDK's show. */
public class CustomRewardVideoPlayer extends RewardVideoPlayer {
    public CustomRewardVideoPlayer(TTBaseVideoActivity activity, FrameLayout container, AdInfo4 adInfo, AdConfig adConfig) {
        super(activity, container, adInfo, adConfig);
        setHideButtons(true);
    }
}
