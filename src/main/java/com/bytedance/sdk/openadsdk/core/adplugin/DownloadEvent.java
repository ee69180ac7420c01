package com.bytedance.sdk.openadsdk.core.adplugin;

import org.json.JSONObject;

/** A download's event as the ad plugin hands it on: its type, tag, the ad's creative JSON and the extra JSON. */
public class DownloadEvent {
    private JSONObject creativeJson;
    private JSONObject extraJson;
    private String tag;
    private String type;

    public static DownloadEvent create() {
        return new DownloadEvent();
    }

    public JSONObject getCreativeJson() {
        return creativeJson;
    }

    public JSONObject getExtraJson() {
        return extraJson;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public DownloadEvent setType(String type) {
        this.type = type;
        return this;
    }

    public DownloadEvent setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public DownloadEvent setMetaJson(JSONObject creativeJson) {
        this.creativeJson = creativeJson;
        return this;
    }

    public DownloadEvent setExtraJson(JSONObject extraJson) {
        this.extraJson = extraJson;
        return this;
    }
}
