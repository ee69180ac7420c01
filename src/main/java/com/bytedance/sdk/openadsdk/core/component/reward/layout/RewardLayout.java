package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import com.bytedance.sdk.openadsdk.core.component.reward.swiper.SwiperPage;
import java.util.List;

public class RewardLayout extends PageLayout {
    private int currentPosition;
    private List<SwiperPage> pages;
    private float[] scale;

    public RewardLayout(Object p0, Object p1, boolean p2) {
    }

    public RewardLayout() {
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void pauseCurrentVideo() {
    }

    public void reset() {
    }

    public void resumeCurrentVideo() {
    }

    public void setPages(List<SwiperPage> p0) {
        this.pages = p0;
    }

    public void setScale(float[] p0) {
        this.scale = p0;
    }

    public void stopCurrentVideo() {
    }

    public void syncPlayState() {
    }
}
