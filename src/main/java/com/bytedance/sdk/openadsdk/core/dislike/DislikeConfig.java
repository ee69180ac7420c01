package com.bytedance.sdk.openadsdk.core.dislike;

import org.json.JSONObject;

public class DislikeConfig {
    public static com.bytedance.sdk.openadsdk.core.dislike.DislikeConfig fromJson(JSONObject p0) {
        return null;
    }

    public static com.bytedance.sdk.openadsdk.core.dislike.DislikeConfig parse(String p0) {
        return null;
    }
}
