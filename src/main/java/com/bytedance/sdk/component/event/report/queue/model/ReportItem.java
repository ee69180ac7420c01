package com.bytedance.sdk.component.event.report.queue.model;

import org.json.JSONObject;

public interface ReportItem {
    JSONObject buildTaggedJson(String p0);

    long getSequence();

    long getTimestamp();

    default void isAppendEnabled() {
        
    }
}
