package com.bytedance.sdk.openadsdk.timing.callback;

import org.json.JSONObject;

public interface JsonCallback {
    void write(JSONObject p0);
}
