package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.model.ActionInfo;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import org.json.JSONObject;

/** Reads one ad (and its parts) from the ad server's JSON. */
public final class AdParser {
    private AdParser() {
    }

    public static AdInfo4 parse(JSONObject json) {
        return json == null ? null : new AdInfo4(json);
    }

    /** A copy of an ad from its JSON (the copy keeps no state of the original). */
    public static AdInfo4 fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            return new AdInfo4(new JSONObject(json.toString()));
        } catch (Exception e) {
            return null;
        }
    }

    public static ActionInfo parseActionInfo(JSONObject json) {
        return json == null ? null : new ActionInfo(json);
    }
}
