package com.bytedance.sdk.openadsdk.x.s;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

/** The video events' log (x/s/qv): each play event's name and ad, before it is reported. */
public class s {
    public static void vf(String event, AdInfo4 adInfo) {
        Logger2.debug("video_event", event, adInfo == null ? null : adInfo.getCodeId());
    }
}
