package com.bytedance.sdk.openadsdk.core.component.reward.layout;

public class VideoRewardLayout extends PageLayout {
    public VideoRewardLayout(Object p0, Object p1, boolean p2) {
    }

    public VideoRewardLayout() {
    }
}
