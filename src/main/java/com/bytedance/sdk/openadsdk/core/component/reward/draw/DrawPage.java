package com.bytedance.sdk.openadsdk.core.component.reward.draw;

import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;

public class DrawPage {
    private VideoAdContext adContext;
    private AdInfo4 adInfo;
    private Object callback;
    private Object listener;
    private int rewardSeconds;
    private boolean visible;

    public DrawPage(Object p0, Object p1, Object p2, boolean p3, boolean p4) {
        this(p0, p1 instanceof AdInfo4 ? (AdInfo4) p1 : null, p2, p3, p4);
    }

    /** A page of one ad (the page's activity, the ad, its settings, landscape, the first page): its video's request. */
    public DrawPage(Object p0, AdInfo4 p1, Object p2, boolean p3, boolean p4) {
        this.adInfo = p1;
        if (p1 != null && VideoInfoHolder.getPrimaryVideoModel(p1) != null) {
            this.adContext = VideoInfoHolder.buildVideoRequest(1, p1);
        }
    }

    public DrawPage() {
    }

    public void destroy() {
    }

    public VideoAdContext getAdContext() {
        return adContext;
    }

    public AdInfo4 getAdInfo() {
        return adInfo;
    }

    public int getRewardSeconds() {
        return rewardSeconds;
    }

    public void prepare() {
    }

    public void release() {
    }

    public void setCallback(Object p0) {
        this.callback = p0;
    }

    public void setListener(Object p0) {
        this.listener = p0;
    }

    public void setVisible(boolean p0) {
        this.visible = p0;
    }
}
