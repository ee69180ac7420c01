package com.bytedance.sdk.openadsdk.core.model;

import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/** A part of an ad as the ad server sends it, read from its JSON. */
public class RewardInfo extends JsonModel {
    public RewardInfo() {
        super();
    }

    public RewardInfo(JSONObject json) {
        super(json);
    }

    public boolean isRewarded() {
        return flag("rewarded");
    }
}
