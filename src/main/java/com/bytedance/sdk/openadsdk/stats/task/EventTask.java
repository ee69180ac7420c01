package com.bytedance.sdk.openadsdk.stats.task;

import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;

public class EventTask {
    private String data;

    public JsonSerializable build() {
        return null;
    }

    public JsonSerializable buildEvent() {
        return null;
    }

    public JsonSerializable createEvent() {
        return null;
    }

    public void enqueue(com.bytedance.sdk.openadsdk.stats.task.EventTask p0, Object p1, Object p2, boolean p3) {
    }

    public void enqueue(com.bytedance.sdk.openadsdk.stats.task.EventTask p0, String p1, boolean p2) {
    }

    public void setData(String p0) {
        this.data = p0;
    }
}
