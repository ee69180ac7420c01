package com.bytedance.sdk.openadsdk.stats.event;

import org.json.JSONObject;

public class EventDataCallback {
    public void fillData(JSONObject p0) {
    }
}
