package com.bytedance.sdk.openadsdk.core.ugeno.data;

import org.json.JSONObject;

public class UgenoInfo {
    private JSONObject config;

    public JSONObject getConfig() {
        return config;
    }
}
