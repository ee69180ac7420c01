package com.bytedance.sdk.openadsdk.timing.extra;

import org.json.JSONObject;

public class ExtraWriter {
    public void writeExtra(JSONObject p0) {
    }
}
