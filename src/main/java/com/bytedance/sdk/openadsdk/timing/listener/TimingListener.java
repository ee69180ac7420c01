package com.bytedance.sdk.openadsdk.timing.listener;

import org.json.JSONObject;

public class TimingListener {
    public void accept(JSONObject p0) {
    }
}
