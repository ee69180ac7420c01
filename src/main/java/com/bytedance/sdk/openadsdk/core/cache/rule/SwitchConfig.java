/*
 * Parses a switch response into a version number and a map from identifier to on/off flag, which
 * ReportEntry.filterAd then checks against an ad's identifiers.
 */
package com.bytedance.sdk.openadsdk.core.cache.rule;

import com.guard.text.codec.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class SwitchConfig {
    public Map<String, Boolean> flags;
    public int version;

    public static SwitchConfig fromJson(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        int optInt = jSONObject.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 25));
        JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 254));
        // With no flag object the whole config is null, which makes filterAd reject every ad.
        if (optJSONObject == null) {
            return null;
        }
        Iterator<String> keys = optJSONObject.keys();
        HashMap hashMap = new HashMap();
        while (keys.hasNext()) {
            String next = keys.next();
            // optBoolean turns true and the string "true" in any case into true; any other value
            // becomes false, so unknown values count as off.
            hashMap.put(next, Boolean.valueOf(optJSONObject.optBoolean(next)));
        }
        SwitchConfig switchConfig = new SwitchConfig();
        switchConfig.flags = hashMap;
        switchConfig.version = optInt;
        return switchConfig;
    }
}
