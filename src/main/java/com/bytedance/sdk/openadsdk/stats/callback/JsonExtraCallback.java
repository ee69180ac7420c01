package com.bytedance.sdk.openadsdk.stats.callback;

import org.json.JSONObject;

public class JsonExtraCallback {
    public void fillExtra(JSONObject p0) {
    }
}
