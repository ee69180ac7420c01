/*
 * Holds key/value pairs taken from an ad and turns them into signed request JSON, and filters ads
 * against a SwitchConfig. fromAd produces the pairs, first from getUText and getFText and then one
 * per object in the getMjText JSON array, and listToJson signs each pair with buildSignedRequest
 * and gathers them under one array. filterAd keeps an ad only when every identifier it carries is
 * switched on.
 */
package com.bytedance.sdk.openadsdk.core.cache.rule;

import android.text.TextUtils;

import com.guard.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.FileHashUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportEntry {
    public String key;
    public String value;

    public ReportEntry(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    /**
     * A null list gives null, null items are skipped, and an empty list still gives an object with
     * an empty array.
     */
    public static JSONObject listToJson(List<ReportEntry> list) {
        if (list == null) {
            return null;
        }
        JSONObject jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        for (ReportEntry reportEntry : list) {
            if (reportEntry != null) {
                jSONArray.put(buildSignedRequest(reportEntry.key, reportEntry.value));
            }
        }
        try {
            jSONObject.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 175), jSONArray);
            return jSONObject;
        } catch (JSONException e2) {
            throw new RuntimeException(e2);
        }
    }

    public static JSONObject buildSignedRequest(String str, String str2) {
        JSONObject jSONObject = new JSONObject();
        try {
            // Timestamp in seconds as int; it is hashed and sent together, and the digest is
            // upper-case MD5 hex of the key, timestamp and value joined with fixed separators.
            int currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
            String upperCase = FileHashUtils.md5(StringDecoder.decode(new byte[]{}, 192) + str + StringDecoder.decode(new byte[]{}, 49) + currentTimeMillis + StringDecoder.decode(new byte[]{}, 209) + str2).toUpperCase();
            jSONObject.put(StringDecoder.decode(new byte[]{}, 185), str);
            jSONObject.put(StringDecoder.decode(new byte[]{}, 191), currentTimeMillis);
            jSONObject.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 66), upperCase);
            jSONObject.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 141), str2);
            return jSONObject;
        } catch (Exception unused) {
            return jSONObject;
        }
    }

    public static List<ReportEntry> fromAd(AdInfo4 adInfo4) {
        if (adInfo4 == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        // The ad's own pair always comes first, even when both of its values are null.
        arrayList.add(new ReportEntry(adInfo4.getUText(), adInfo4.getFText()));
        String mjText = adInfo4.getMjText();
        if (TextUtils.isEmpty(mjText)) {
            return arrayList;
        }
        try {
            // A malformed getMjText array is rethrown as a RuntimeException instead of returning a
            // partial list; items that are not objects are skipped.
            JSONArray jSONArray = new JSONArray(mjText);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                if (optJSONObject != null) {
                    arrayList.add(new ReportEntry(optJSONObject.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 211)), optJSONObject.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 189))));
                }
            }
            return arrayList;
        } catch (JSONException e2) {
            throw new RuntimeException(e2);
        }
    }

    /**
     * Returns the ad only when its getUText flag is true and, for each object in the getMjText
     * array, the flag for that object's identifier is also true. A missing config, flag map or ad,
     * an absent or false flag, or a malformed array gives null; with an empty getMjText the ad's
     * own flag decides alone.
     */
    public static AdInfo4 filterAd(SwitchConfig switchConfig, AdInfo4 adInfo4) {
        if (switchConfig == null) {
            return null;
        }
        Map<String, Boolean> map = switchConfig.flags;
        if (map != null && adInfo4 != null) {
            Boolean bool = map.get(adInfo4.getUText());
            if (bool != null && bool.booleanValue()) {
                String mjText = adInfo4.getMjText();
                if (TextUtils.isEmpty(mjText)) {
                    return adInfo4;
                }
                try {
                    JSONArray jSONArray = new JSONArray(mjText);
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject optJSONObject = jSONArray.optJSONObject(i);
                        if (optJSONObject != null) {
                            Boolean bool2 = switchConfig.flags.get(optJSONObject.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 28)));
                            if (bool2 == null || !bool2.booleanValue()) {
                                return null;
                            }
                        }
                    }
                    return adInfo4;
                } catch (JSONException e2) {
                    Logger2.logException(e2);
                    return null;
                }
            }
        }
        return null;
    }
}
