/*
 * Maps keys to StyleEntry records parsed from a nested JSON object; the map for an ad is reached
 * through getGiInfo. Only entries with content are kept. The static lookups return null, -1, an
 * empty string, 0 or false when the ad, its map or the key is missing. writeToJson and toJson
 * serialize the map back into a JSON object.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.strings.codec.text.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.strings.codec.text.crypto.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class StyleMap {
    public Map<String, StyleEntry> styles = new HashMap<>();

    public StyleMap(JSONObject info) {
        try {
            // A null info throws here; the catch logs it, leaving an empty map.
            JSONObject styles = info.optJSONObject(StringDecoder.decode(new byte[]{}, 49));
            if (styles != null) {
                Iterator<String> keys = styles.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // A value that is not an object makes the entry constructor fail and catch;
                    // the entry keeps type 0 and null text, fails hasContent and is skipped.
                    StyleEntry entry = new StyleEntry(styles.optJSONObject(key));
                    if (entry.hasContent()) {
                        this.styles.put(key, entry);
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    private static StyleEntry entry(AdInfo4 ad, String key) {
        // A null ad or null key gives null without touching the map.
        StyleMap map = ad != null && key != null ? ad.getGiInfo() : null;
        return map != null ? map.styles.get(key) : null;
    }

    /** The ad's style map has a link under the key. */
    public static boolean hasLink(AdInfo4 ad, String key) {
        return entry(ad, key) != null;
    }

    /** The kind of the link under the key (1: the SDK's own landing page), -1 when there is none. */
    public static int getLinkType(AdInfo4 ad, String key) {
        StyleEntry entry = entry(ad, key);
        return entry != null ? entry.type : -1;
    }

    /** The link under the key: its value for kind 3, else its text; null when there is none. */
    public static String getLinkUrl(AdInfo4 ad, String key) {
        StyleEntry entry = entry(ad, key);
        if (entry == null) {
            return null;
        }
        return 3 == entry.type ? entry.value : entry.text;
    }

    public static class StyleEntry {
        public int type;
        public String text;
        public String path;
        public String value;

        public StyleEntry(JSONObject entry) {
            try {
                this.type = entry.optInt(TextDecoder.decode(new byte[]{}, 47));
                this.text = entry.optString(StringDecoder.decode(new byte[]{}, 216));
                this.path = entry.optString(StringDecoder.decode(new byte[]{}, 8));
                this.value = entry.optString(StringDecoder.decode(new byte[]{}, 181));
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }

        /**
         * Kind 3 needs a non-empty value; every other kind needs non-empty text.
         */
        public boolean hasContent() {
            if (3 == type) {
                return !TextUtils.isEmpty(value);
            }
            return !TextUtils.isEmpty(text);
        }

        /**
         * A JSONException is rethrown unchecked here, unlike the logging in writeToJson.
         */
        public JSONObject toJson() {
            JSONObject obj = new JSONObject();
            try {
                obj.put(TextDecoder.decode(new byte[]{}, 6), type);
                obj.put(StringDecoder.decode(new byte[]{}, 221), text);
                obj.put(StringDecoder.decode(new byte[]{}, 55), path);
                obj.put(StringDecoder.decode(new byte[]{}, 179), value);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            return obj;
        }
    }

    /**
     * An empty string comes back only for a missing map or entry; a present entry returns its
     * stored field, which optString fills with an empty string when the key was missing.
     */
    public static String getStyleValue(AdInfo4 ad, String key) {
        StyleMap row = getStyleMap(ad);
        if (row == null) return "";
        StyleEntry entry = row.styles.get(key);
        if (entry == null) return "";
        return entry.value;
    }

    public static String getStyleText(AdInfo4 ad, String key) {
        StyleMap row = getStyleMap(ad);
        if (row == null) return "";
        StyleEntry entry = row.styles.get(key);
        if (entry == null) return "";
        return entry.text;
    }

    public static String getStylePath(AdInfo4 ad, String key) {
        StyleMap row = getStyleMap(ad);
        if (row == null) return "";
        StyleEntry entry = row.styles.get(key);
        if (entry == null) return "";
        return entry.path;
    }

    public static int getStyleType(AdInfo4 ad, String key) {
        StyleMap row = getStyleMap(ad);
        if (row == null) return 0;
        StyleEntry entry = row.styles.get(key);
        if (entry == null) return 0;
        return entry.type;
    }

    public void writeToJson(JSONObject obj) {
        try {
            JSONObject styles = new JSONObject();
            for (Map.Entry<String, StyleEntry> entry : this.styles.entrySet()) {
                styles.put(entry.getKey(), entry.getValue().toJson());
            }
            // A failure while building is logged, and obj is then left without the styles object.
            obj.put(StringDecoder.decode(new byte[]{}, 135), styles);
        } catch (Exception e) {
            Logger2.logException(e);
        }
    }

    private static StyleMap getStyleMap(AdInfo4 ad) {
        if (ad == null) return null;
        return ad.getGiInfo();
    }

    /**
     * Unlike hasLink, this also needs non-empty text, so a kind 3 entry with a value but no text
     * gives false here and true from hasLink.
     */
    public static boolean hasStyle(AdInfo4 ad, String key) {
        StyleMap styleMap = getStyleMap(ad);
        if (styleMap == null) return false;
        if (!styleMap.styles.containsKey(key)) return false;
        String val = StyleMap.getStyleText(ad, key);
        if (TextUtils.isEmpty(val)) return false;
        return true;
    }

}
