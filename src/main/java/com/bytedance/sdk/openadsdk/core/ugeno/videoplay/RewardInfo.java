package com.bytedance.sdk.openadsdk.core.ugeno.videoplay;

import org.json.JSONObject;

public class RewardInfo {
    private JSONObject record;

    public JSONObject getRecord() {
        return record;
    }
}
