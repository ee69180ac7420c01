package com.bytedance.sdk.openadsdk.bridge;

public class EventBuilder {
    public static com.bytedance.sdk.openadsdk.bridge.EventBuilder create() {
        return null;
    }

    public void success(boolean p0) {
    }
}
