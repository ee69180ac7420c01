/*
 * tagTime keeps its default of 0 within this class, and toJson answers null for any argument.
 */
package com.bytedance.sdk.openadsdk.core;

import org.json.JSONObject;

public class PluginPayload {
    private long tagTime;

    public long getTagTime() {
        return tagTime;
    }

    public JSONObject toJson(int p0) {
        return null;
    }
}
