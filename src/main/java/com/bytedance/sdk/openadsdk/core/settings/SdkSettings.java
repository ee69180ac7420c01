package com.bytedance.sdk.openadsdk.core.settings;

import org.json.JSONObject;

public class SdkSettings {
    private JSONObject configJson;

    public JSONObject getConfigJson() {
        return configJson;
    }
}
