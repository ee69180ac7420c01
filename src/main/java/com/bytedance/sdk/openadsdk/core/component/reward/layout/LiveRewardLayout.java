package com.bytedance.sdk.openadsdk.core.component.reward.layout;

public class LiveRewardLayout extends PageLayout {
    public LiveRewardLayout(Object p0, Object p1, boolean p2) {
    }

    public LiveRewardLayout() {
    }

    public void startPlaying() {
    }

    public void stopPlaying() {
    }
}
