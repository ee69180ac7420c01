package com.bytedance.sdk.openadsdk.core.ugeno.resource;

import com.bytedance.sdk.openadsdk.core.model.JsonModel;

import org.json.JSONObject;

/** The template an express ad is drawn with, as the ad server sends it: its id, version, address, data and hash. */
public class TemplateInfo extends JsonModel {
    public TemplateInfo(JSONObject json) {
        super(json);
    }

    public String getId() {
        return json.optString("id");
    }

    public String getVersion() {
        return json.optString("version");
    }

    public String getUrl() {
        return json.optString("url");
    }

    public String getData() {
        return json.optString("data");
    }

    public String getMd5() {
        return json.optString("md5");
    }
}
