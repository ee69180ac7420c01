package com.bytedance.sdk.openadsdk.timing.event;

import org.json.JSONObject;

public class ReportCallback {
    public void onFill(JSONObject p0) {
    }
}
