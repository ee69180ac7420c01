package com.bytedance.sdk.openadsdk.core.ugeno.videoplay;

import org.json.JSONObject;

/** The ad part that carries the reward record of a video ad. */
public interface RewardInfo {
    JSONObject getRecord();
}
