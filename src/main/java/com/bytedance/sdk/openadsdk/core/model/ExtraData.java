/*
 * Wraps an optional JSON object of extra ad data, built either from a raw string through parse or
 * from an existing object through wrap, and reads a description from a nested object.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import com.strings.codec.text.StringDecoder;

import app.strings.codec.text.crypto.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtraData {

    public JSONObject json;

    @Override
    public String toString() {
        if (json == null) return "";
        return json.toString();
    }

    public String getDesc() {
        // Returns an empty string when there is no JSON or no nested object; otherwise it returns
        // whatever optString gives, which is also an empty string when the key is missing.
        JSONObject json1 = json == null ? null : json.optJSONObject(StringDecoder.decode(new byte[]{}, 91));
        if (json1 != null) {
            String desc = json1.optString(TextDecoder.decode(new byte[]{}, 185));
            return desc;
        }
        return "";
    }

    public static ExtraData parse(String raw) {
        // Returns null for an empty or malformed string, so callers must check for it; wrap never
        // returns null but may hold a null object.
        if (TextUtils.isEmpty(raw)) return null;
        try {
            JSONObject jsonObject = new JSONObject(raw);
            return ExtraData.wrap(jsonObject);
        } catch (JSONException e) {
            return null;
        }
    }

    public static ExtraData wrap(JSONObject jsonObj) {
        ExtraData data = new ExtraData();
        data.json = jsonObj;
        return data;
    }

}
