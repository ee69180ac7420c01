package com.bytedance.sdk.openadsdk.stats.event;

import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;

public class EventSupplier {
    public JsonSerializable create() {
        return null;
    }

    public void sendEventWithFlag(com.bytedance.sdk.openadsdk.stats.event.EventSupplier p0, String p1, boolean p2) {
    }
}
