/*
 * Converts a PreloadConfig to and from a JSONObject: a scene id string and a list of ApkInfo
 * entries. On reading, each element of the array is handed to its own ApkInfo, which parses
 * itself. On writing, the id is written only if it is non-empty, and the list is always passed to
 * JsonUtils.putValue. Keys are obtained through decode calls.
 */
package com.kwad.sdk.core.json.parser;

import com.decoder.strings.impl.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.base.ResponseModel;
import com.kwad.sdk.download.model.ApkInfo;
import com.kwad.sdk.download.model.PreloadConfig;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import obfuscation.runtime.strings.decode.impl.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SceneListJsonParser implements JsonParser {

    @Override
    public final void parseJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        // Throws ClassCastException if the model is not a PreloadConfig.
        applyJson((PreloadConfig) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        return toJson((PreloadConfig) jsonModel, jsonObject);
    }

    private static void applyJson(final PreloadConfig preloadConfig, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        preloadConfig.sceneId = jsonObject.optString(StringDecoder.decode(new byte[]{}, 248));
        // Maps the text "null", which optString yields for a JSON null, to "".
        if (JSONObject.NULL.toString().equals(preloadConfig.sceneId)) {
            preloadConfig.sceneId = "";
        }
        // Each parse replaces the list with a new empty one, dropping earlier entries. It stays
        // empty when the array key is missing or holds no array.
        preloadConfig.apkInfoList = new ArrayList<>();
        JSONArray optJSONArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 4));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                // Each element gets its own ApkInfo, reached through the ResponseModel type.
                // optJSONObject returns null for entries that are not objects, and that null is
                // passed straight to parseJson.
                ResponseModel apkInfo = new ApkInfo();
                apkInfo.parseJson(optJSONArray.optJSONObject(i));
                ((List) preloadConfig.apkInfoList).add(apkInfo);
            }
        }
    }

    private static JSONObject toJson(final PreloadConfig preloadConfig, JSONObject jsonObject) {
        if (jsonObject == null) {
            // When a JSONObject is given, it is filled in place and returned.
            jsonObject = new JSONObject();
        }
        if (preloadConfig.sceneId != null && !preloadConfig.sceneId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decode(new byte[]{}, 143), preloadConfig.sceneId);
        }
        // The list is written with no null or empty check. How putValue encodes it depends on
        // JsonUtils.
        JsonUtils.putValue(jsonObject, StringDecryptor.decode(new byte[]{}, 106), preloadConfig.apkInfoList);
        return jsonObject;
    }
}
