/*
 * Fills a RemoteConfigManager.SwitchConfig from JSON and back; the config holds three string lists
 * and one int. Each list is rebuilt from scratch on parse, so parsing again replaces the entries
 * rather than appending to them. On output the lists go straight to JsonUtils.putValue, while the
 * int is written only when it is non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.config2.RemoteConfigManager;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import stringguard.keys.runtime.decode.support.KeyStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StringListInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseStringLists((RemoteConfigManager.SwitchConfig) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toStringListsJson((RemoteConfigManager.SwitchConfig) model, json);
    }

    /**
     * All three lists are reset even when their array keys are absent. As long as json itself is
     * non-null, the lists end up empty after parsing, never null.
     */
    private static void parseStringLists(RemoteConfigManager.SwitchConfig config, JSONObject json) {
        if (json != null) {
            config.keywordList = new ArrayList<>();
            JSONArray array = json.optJSONArray(StringDecoder.decode(new byte[]{}, 249));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // opt(i) returns the raw element, and the cast requires it to be a String. A
                    // number in the array throws ClassCastException, and so does a JSON null
                    // element, which arrives as JSONObject.NULL.
                    config.keywordList.add((String) array.opt(i));
                }
            }
            // minVersion defaults to 0 when it is missing, and the writer treats 0 as unset.
            config.minVersion = json.optInt(StringDecoder.decode(new byte[]{}, 179));
            config.deviceModels = new ArrayList<>();
            JSONArray array2 = json.optJSONArray(KeyStringDecoder.decode(new byte[]{}, 171));
            if (array2 != null) {
                for (int i2 = 0; i2 < array2.length(); i2++) {
                    config.deviceModels.add((String) array2.opt(i2));
                }
            }
            // Follows the same pattern as the two lists above: create a fresh list, then fill it
            // only if the array exists.
            config.allowedVersions = new ArrayList<>();
            JSONArray array3 = json.optJSONArray(KeyStringDecoder.decode(new byte[]{}, 126));
            if (array3 != null) {
                for (int i3 = 0; i3 < array3.length(); i3++) {
                    config.allowedVersions.add((String) array3.opt(i3));
                }
            }
        }
    }

    private static JSONObject toStringListsJson(RemoteConfigManager.SwitchConfig config, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The lists get no null or empty check here, unlike minVersion below.
        JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[]{}, 246), config.keywordList);
        if (config.minVersion != 0) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[]{}, 60), config.minVersion);
        }
        JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[]{}, 76), config.deviceModels);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 33), config.allowedVersions);
        return json;
    }
}
