/*
 * Reads a media part's fields from its JSON: strings default to empty and numbers to 0.
 */
package com.bytedance.sdk.openadsdk.core.model;

import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/** A part of an ad as the ad server sends it, read from its JSON. */
public class MediaInfo extends JsonModel {
    public MediaInfo() {
        super();
    }

    public MediaInfo(JSONObject json) {
        super(json);
    }

    public static MediaInfo fromJson(JSONObject json) {
        // Null in gives null out, unlike the constructor, which would wrap an empty object
        // instead.
        return json == null ? null : new MediaInfo(json);
    }

    public String getCoverUrl() {
        return json.optString("cover_url", "");
    }

    public String getDescription() {
        return json.optString("description", "");
    }

    public int getDuration() {
        return json.optInt("duration");
    }

    public String getKey() {
        return json.optString("key", "");
    }

    public int getLevel() {
        return json.optInt("level");
    }

    public String getStatus() {
        return json.optString("status", "");
    }

    /**
     * Writes an int, but getStatus reads the key with optString, so a status set to 2 reads back
     * as the string "2".
     */
    public void setStatus(int value) {
        put("status", value);
    }
}
