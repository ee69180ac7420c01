package com.bytedance.sdk.openadsdk.core.component.reward.controller2;

import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bykv.vk.openvk.component.video.api.player.VideoPlayer;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import java.util.Map;

/** Follows the video on screen of a page of several videos: its ad, player and play request; the page's event
 * params go with that player's events. */
public class VideoTracker {
    private AdInfo4 adInfo;
    private VideoPlayer player;
    private VideoAdContext adContext;

    public void bind(AdInfo4 adInfo, VideoPlayer player, VideoAdContext adContext) {
        this.adInfo = adInfo;
        this.player = player;
        this.adContext = adContext;
    }

    public void setEventParams(Map<String, Object> params) {
        if (player != null && params != null) {
            player.setExtras(params);
        }
    }
}
