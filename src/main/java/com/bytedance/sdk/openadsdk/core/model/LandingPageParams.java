/*
 * Reads string fields of an ad part from its JSON, each one falling back to an empty string when
 * its key is missing, and writes a progress value back into that same JSON.
 */
package com.bytedance.sdk.openadsdk.core.model;

import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/** A part of an ad as the ad server sends it, read from its JSON. */
public class LandingPageParams extends JsonModel {
    public LandingPageParams() {
        super();
    }

    public LandingPageParams(JSONObject json) {
        super(json);
    }

    public String getAnchorId() {
        return json.optString("anchor_id", "");
    }

    public String getId() {
        return json.optString("id", "");
    }

    public String getPrimaryValue() {
        return json.optString("primary_value", "");
    }

    public String getRawJson() {
        return json.optString("raw_json", "");
    }

    public String getRequestId() {
        return json.optString("request_id", "");
    }

    public String getRoomId() {
        return json.optString("room_id", "");
    }

    public String getSecondaryValue() {
        return json.optString("secondary_value", "");
    }

    /**
     * Stores the value in the wrapped JSON through put, so toJson afterwards carries the progress
     * key.
     */
    public void setProgress(int value) {
        put("progress", value);
    }
}
