/*
 * Parses a rule response into a version number and a map of JSON entries keyed by two of each
 * entry's string fields. buildKey forms those keys here and also in the preload code's lookup, so
 * both sides have to build them the same way.
 */
package com.bytedance.sdk.openadsdk.core.cache.rule;

import android.text.TextUtils;

import com.guard.text.codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class RuleConfig {
    public Map<String, JSONObject> entries;
    public int version;

    public static RuleConfig fromJson(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        // Missing or non-numeric version becomes 0, which isCodeValid treats as not in range.
        int optInt = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 142));
        JSONArray optJSONArray = jSONObject.optJSONArray(app.text.crypto.StringDecoder.decode(new byte[]{}, 201));
        HashMap hashMap = new HashMap();
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    String key = buildKey(optJSONObject.optString(StringDecoder.decode(new byte[]{}, 255), ""), optJSONObject.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 43), ""));
                    // Entries lacking either key field are skipped; when two entries share a key,
                    // the later one replaces the earlier.
                    if (!TextUtils.isEmpty(key)) {
                        hashMap.put(key, optJSONObject);
                    }
                }
            }
        }
        RuleConfig ruleConfig = new RuleConfig();
        ruleConfig.entries = hashMap;
        ruleConfig.version = optInt;
        return ruleConfig;
    }

    public boolean isCodeValid() {
        int i = this.version;
        // Both ends are exclusive: 20000 and 100000 give false, 20001 and 99999 give true.
        return i > 20000 && i < 100000;
    }

    // Joins both parts into a lookup key; null when either part is empty.
    public static String buildKey(String str, String str2) {
        // The second argument comes first in the key, so the preload lookup with (getUText,
        // getPaText) builds a key starting with the getPaText value.
        return (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) ? null : str2 + StringDecoder.decode(new byte[]{}, 73) + str;
    }
}
