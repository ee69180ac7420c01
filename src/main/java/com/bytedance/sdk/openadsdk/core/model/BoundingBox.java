package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

public class BoundingBox {
    public int height;
    public int width;

    public static com.bytedance.sdk.openadsdk.core.model.BoundingBox fromJson(JSONObject p0) {
        return null;
    }

    public static double intersectionArea(com.bytedance.sdk.openadsdk.core.model.BoundingBox p0, com.bytedance.sdk.openadsdk.core.model.BoundingBox p1) {
        return 0;
    }

    public static void union(Object p0, com.bytedance.sdk.openadsdk.core.model.BoundingBox p1) {
    }
}
