package com.bytedance.sdk.openadsdk.event.json;

import org.json.JSONObject;

public class JsonFiller {
    public void fill(JSONObject p0) {
    }
}
