package com.bytedance.sdk.openadsdk.report.payload;

import org.json.JSONObject;

public interface ReportEntry {
    default void fillJson(JSONObject p0) {
        
    }

    default void toJson(JSONObject p0) {
        
    }
}
