package com.bytedance.sdk.openadsdk.core.ugeno.data;

import org.json.JSONObject;

/** The ad part that configures its dynamic (ugeno) views. */
public interface UgenoInfo {
    JSONObject getConfig();
}
