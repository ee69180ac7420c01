package com.bytedance.sdk.openadsdk.stats.task;

import com.bytedance.sdk.openadsdk.core.tt.video.JsonSerializable;

public class ReportTask {
    public JsonSerializable createEvent() {
        return null;
    }
}
