package com.bytedance.sdk.openadsdk.core.model;

import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/** A part of an ad as the ad server sends it, read from its JSON. */
public class RewardInfo extends JsonModel implements com.bytedance.sdk.openadsdk.core.ugeno.data.UgenoInfo,
        com.bytedance.sdk.openadsdk.core.ugeno.videoplay.RewardInfo {
    public RewardInfo() {
        super();
    }

    public RewardInfo(JSONObject json) {
        super(json);
    }

    @Override
    public JSONObject getConfig() {
        return json.optJSONObject("config");
    }

    @Override
    public JSONObject getRecord() {
        return json.optJSONObject("record");
    }

    public boolean isRewarded() {
        return flag("rewarded");
    }
}
