/*
 * Round-trips the single int field value of a TachikomaInfo through a JSONObject, with parseJson
 * and toJson casting the model and delegating to private static helpers. A missing or unparseable
 * key reads as 0, and 0 is never written, so the default does not appear in the output.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.string.codec.StringDecoder;

import org.json.JSONObject;

public final class TachikomaInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readTachikoma((TachikomaInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeTachikoma((TachikomaInfo) jsonModel, json);
    }

    private static void readTachikoma(TachikomaInfo tachikomaInfo, JSONObject json) {
        // A null input is ignored, so value keeps its earlier content.
        if (json == null)
            return;
        tachikomaInfo.value = json.optInt(StringDecoder.decode(new byte[]{}, 52));
    }

    private static JSONObject writeTachikoma(TachikomaInfo tachikomaInfo, JSONObject json) {
        if (json == null)
            json = new JSONObject();
        // Negative values are nonzero, so they are written just like positive ones.
        if (tachikomaInfo.value != 0)
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 129), tachikomaInfo.value);
        return json;
    }
}
