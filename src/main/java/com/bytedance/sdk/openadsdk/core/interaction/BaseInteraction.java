package com.bytedance.sdk.openadsdk.core.interaction;

import com.bytedance.sdk.openadsdk.core.adrender.track.TrackerUtils;

public class BaseInteraction {
    public TrackerUtils TrackerUtils = new TrackerUtils();

    public BaseInteraction(Object p0) {
    }

    public BaseInteraction() {
    }

    public void downX(Object p0) {
    }
}
