package com.bytedance.sdk.openadsdk.event.callback;

import org.json.JSONObject;

public class EventCallback {
    public void fill(JSONObject p0) {
    }
}
