package com.bytedance.sdk.openadsdk.report.event;

import org.json.JSONObject;

public class JsonCallback {
    private com.bytedance.sdk.openadsdk.report.event.JsonCallback callback;

    public void fillExtra(JSONObject p0) {
    }

    public void setCallback(com.bytedance.sdk.openadsdk.report.event.JsonCallback p0) {
        this.callback = p0;
    }
}
