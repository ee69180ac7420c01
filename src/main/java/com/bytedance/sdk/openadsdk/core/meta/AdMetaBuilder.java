package com.bytedance.sdk.openadsdk.core.meta;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** The meta a show report carries: the host package and the ad type it showed. */
public class AdMetaBuilder {
    public static JSONObject build(Context context, Object adType) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("package_name", context != null ? context.getPackageName() : "");
            meta.put("ad_type", adType);
        } catch (JSONException ignored) {
            // plain values
        }
        return meta;
    }
}
