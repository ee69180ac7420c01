package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONObject;

/** A rectangle on the page (its left, top, width and height), as the interaction-area messages give it. */
public class BoundingBox {
    public int x;
    public int y;
    public int height;
    public int width;

    public static com.bytedance.sdk.openadsdk.core.model.BoundingBox fromJson(JSONObject p0) {
        if (p0 == null) {
            return null;
        }
        BoundingBox box = new BoundingBox();
        box.x = p0.optInt("x");
        box.y = p0.optInt("y");
        box.width = Math.max(0, p0.optInt("width"));
        box.height = Math.max(0, p0.optInt("height"));
        return box;
    }

    /** The area two rectangles share; 0 when either is missing or they do not meet. */
    public static double intersectionArea(com.bytedance.sdk.openadsdk.core.model.BoundingBox p0, com.bytedance.sdk.openadsdk.core.model.BoundingBox p1) {
        if (p0 == null || p1 == null) {
            return 0;
        }
        long w = (long) Math.min(p0.x + p0.width, p1.x + p1.width) - Math.max(p0.x, p1.x);
        long h = (long) Math.min(p0.y + p0.height, p1.y + p1.height) - Math.max(p0.y, p1.y);
        return w > 0 && h > 0 ? (double) w * h : 0;
    }

    /** The smallest rectangle holding both (the other one when one is missing). */
    public static com.bytedance.sdk.openadsdk.core.model.BoundingBox union(com.bytedance.sdk.openadsdk.core.model.BoundingBox p0, com.bytedance.sdk.openadsdk.core.model.BoundingBox p1) {
        if (p0 == null || p1 == null) {
            return p0 == null ? p1 : p0;
        }
        BoundingBox box = new BoundingBox();
        box.x = Math.min(p0.x, p1.x);
        box.y = Math.min(p0.y, p1.y);
        box.width = Math.max(p0.x + p0.width, p1.x + p1.width) - box.x;
        box.height = Math.max(p0.y + p0.height, p1.y + p1.height) - box.y;
        return box;
    }
}
