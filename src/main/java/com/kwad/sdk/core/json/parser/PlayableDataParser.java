/*
 * Reads and writes the single playableExtraData string of PlayableDataInfo; the interface methods
 * cast the model and delegate to the private static helpers. An absent, JSON-null or empty value
 * is stored as "" and is never written out.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.PlayableDataHandler.PlayableDataInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class PlayableDataParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((PlayableDataInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((PlayableDataInfo) jsonModel, jsonObject);
    }

    private static void parseFields(PlayableDataInfo playableDataInfo, JSONObject jsonObject) {
        // A null source keeps the existing string.
        if (jsonObject == null) {
            return;
        }
        playableDataInfo.playableExtraData = jsonObject.optString(StringDecoder.decode(new byte[]{}, 83));
        // optString returns the text "null" for a JSON null value, so it is replaced with "" to
        // match the missing-key result.
        if (JSONObject.NULL.toString().equals(playableDataInfo.playableExtraData)) {
            playableDataInfo.playableExtraData = "";
        }
    }

    private static JSONObject buildJson(PlayableDataInfo playableDataInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String str = playableDataInfo.playableExtraData;
        // Only a non-null, non-empty string is put, so an empty value produces no key at all.
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 64), playableDataInfo.playableExtraData);
        }
        return jsonObject;
    }
}
