package com.bytedance.sdk.openadsdk.stats;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import org.json.JSONObject;

public class AdEventHelper {
    public static void appendAdInfo(JSONObject p0, AdInfo4 p1) {
    }
}
