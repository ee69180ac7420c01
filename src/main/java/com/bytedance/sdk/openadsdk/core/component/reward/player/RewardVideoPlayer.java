package com.bytedance.sdk.openadsdk.core.component.reward.player;

import android.widget.FrameLayout;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;
import com.bytedance.sdk.openadsdk.core.config.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.video.player.VideoPlayerController;

/** The video player of a rewarded or full-screen video page: the SDK's controller, playing into the page's container. */
public class RewardVideoPlayer extends VideoPlayerController {
    public RewardVideoPlayer(TTBaseVideoActivity activity, FrameLayout container, AdInfo4 adInfo, AdConfig adConfig) {
        super(activity, container, adInfo, adConfig);
    }

    /** 1: a page's rewarded or full-screen video. */
    @Override
    public int getVideoType() {
        return 1;
    }
}
