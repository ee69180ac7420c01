/*
 * One sampling rule parsed from JSON: a probability, a priority and two filters. DeviceFilter
 * restricts by host app id, SDK version and device identifiers, and caches whether the current
 * device passed. PageFilter restricts each event by app id, scene and page URL. An empty or
 * missing list in any filter field places no restriction on it. toJson returns null in all three
 * classes.
 */
package com.kwad.sdk.report;

import androidx.annotation.Nullable;

import com.strings.cipher.util.StringCipher;

import java.util.ArrayList;
import java.util.List;

import app.text.crypto.codec.strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RuleItem implements Jsonable {
    public double probability;
    public int priority;
    public DeviceFilter deviceFilter;
    public PageFilter pageFilter;

    @Override
    public final JSONObject toJson() {
        return null;
    }

    public final void parseJson(@Nullable JSONObject json) {
        if (json == null) {
            return;
        }
        // optDouble with no default gives NaN when the key is missing or not numeric. NaN fails
        // RuleEngine's probability > 0 test, so such a rule never matches.
        probability = json.optDouble(StringCipher.decode(new byte[]{}, 46));
        // Defaults to 1 when absent, so the high-priority flag in RuleEngine is off unless the
        // config sets 2.
        priority = json.optInt(StringDecoder.decode(new byte[]{}, 161), 1);
        // Both filters are created even when their JSON object is absent. Their parseJson then
        // returns early and leaves the lists null, which RuleEngine treats as unrestricted.
        deviceFilter = new DeviceFilter();
        deviceFilter.parseJson(json.optJSONObject(StringCipher.decode(new byte[]{}, 129)));
        pageFilter = new PageFilter();
        pageFilter.parseJson(json.optJSONObject(StringCipher.decode(new byte[]{}, 122)));
    }

    public static final class DeviceFilter implements Jsonable {
        /**
         * The three states of the cached device match: -1 means not yet evaluated, 0 means failed,
         * 1 means passed.
         */
        public static int STATE_UNDECIDED = -1;
        public static int STATE_DISABLED = 0;
        public static int OK = 1;

        /**
         * Cached result of the device match; STATE_UNDECIDED until first evaluated.
         */
        public int state = STATE_UNDECIDED;
        public List<String> appIds;
        public List<String> sdkVersions;
        public List<String> deviceIds;

        @Override
        public final JSONObject toJson() {
            return null;
        }

        public final boolean isEnabled() {
            return state == OK;
        }

        /**
         * Maps the boolean to 1 or 0, so once evaluated the state never returns to
         * STATE_UNDECIDED.
         */
        public final void setEnabled(boolean enable) {
            state = (enable ? OK : STATE_DISABLED);
        }

        /**
         * Each list is rebuilt empty before filling. optString turns non-string elements into
         * text, so a numeric id 123 is stored as "123" and can still match the string identifiers.
         */
        public final void parseJson(@Nullable JSONObject json) {
            if (json == null) {
                return;
            }
            appIds = new ArrayList<>();
            JSONArray appIds1 = (json.optJSONArray(StringCipher.decode(new byte[]{}, 176)));
            if (appIds1 != null) {
                for (int i = 0; i < appIds1.length(); i++) {
                    appIds.add(appIds1.optString(i));
                }
            }
            sdkVersions = new ArrayList<>();
            JSONArray sdkVersions1 = (json.optJSONArray(StringCipher.decode(new byte[]{}, 177)));
            if (sdkVersions1 != null) {
                for (int i = 0; i < sdkVersions1.length(); i++) {
                    sdkVersions.add(sdkVersions1.optString(i));
                }
            }
            deviceIds = new ArrayList<>();
            // RuleEngine compares these entries against the Android id, device id, IMEI and OAID.
            JSONArray deviceIds1 = (json.optJSONArray(StringDecoder.decode(new byte[]{}, 161)));
            if (deviceIds1 != null) {
                for (int i = 0; i < deviceIds1.length(); i++) {
                    deviceIds.add(deviceIds1.optString(i));
                }
            }
        }
    }

    public static final class PageFilter implements Jsonable {
        public List<String> pageUrls;
        public List<String> scenes;
        public List<String> appIds;

        @Override
        public final JSONObject toJson() {
            return null;
        }

        /**
         * Same pattern as DeviceFilter.parseJson: each list is rebuilt and filled from its array.
         */
        public final void parseJson(@Nullable JSONObject json) {
            if (json == null) {
                return;
            }

            appIds = new ArrayList<>();
            JSONArray appIds1 = (json.optJSONArray(StringCipher.decode(new byte[]{}, 111)));
            if (appIds1 != null) {
                for (int i = 0; i < appIds1.length(); i++) {
                    appIds.add(appIds1.optString(i));
                }
            }

            scenes = new ArrayList<>();
            JSONArray scenes1 = (json.optJSONArray(StringDecoder.decode(new byte[]{}, 231)));
            if (scenes1 != null) {
                for (int i = 0; i < scenes1.length(); i++) {
                    scenes.add(scenes1.optString(i));
                }
            }

            pageUrls = new ArrayList<>();
            // These values are used as substrings of the event's page URL, not as whole URLs.
            JSONArray pageUrls1 = (json.optJSONArray(StringCipher.decode(new byte[]{}, 49)));
            if (pageUrls1 != null) {
                for (int i = 0; i < pageUrls1.length(); i++) {
                    pageUrls.add(pageUrls1.optString(i));
                }
            }
        }
    }
}
