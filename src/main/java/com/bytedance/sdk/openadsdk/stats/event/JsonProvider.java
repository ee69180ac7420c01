package com.bytedance.sdk.openadsdk.stats.event;

import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;

public class JsonProvider {
    private JsonSerializable data;

    public JsonSerializable getData() {
        return data;
    }
}
