package com.bytedance.sdk.component.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /** A snapshot of the object as it stands now (an empty object for none), safe to write out while the source changes. */
    public static JSONObject convert(JSONObject json) {
        if (json == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
