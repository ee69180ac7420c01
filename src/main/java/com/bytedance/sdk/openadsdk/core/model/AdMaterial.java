/*
 * Wraps one nested JSON object of an ad, such as an entry of AdInfo4's image_list, material_list,
 * materials or fc_list. It reads the object's size, url, name, key, type and value, giving an
 * empty string or 0 when a key is missing.
 */
package com.bytedance.sdk.openadsdk.core.model;

import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/** A part of an ad as the ad server sends it, read from its JSON. */
public class AdMaterial extends JsonModel {
    public AdMaterial() {
        super();
    }

    public AdMaterial(JSONObject json) {
        super(json);
    }

    public int getHeight() {
        // Width and height read 0 when missing, so check for 0 before using them as a ratio or
        // divisor.
        return json.optInt("height");
    }

    public String getKey() {
        return json.optString("key", "");
    }

    public String getName() {
        return json.optString("name", "");
    }

    public String getType() {
        return json.optString("type", "");
    }

    public String getUrl() {
        return json.optString("url", "");
    }

    public String getUrlExtra() {
        return json.optString("url_extra", "");
    }

    public String getValue() {
        return json.optString("value", "");
    }

    public int getWidth() {
        return json.optInt("width");
    }

    public boolean isValid() {
        // flag reads the valid switch through the base class.
        return flag("valid");
    }

    public void setId(String value) {
        put("id", value);
    }
}
