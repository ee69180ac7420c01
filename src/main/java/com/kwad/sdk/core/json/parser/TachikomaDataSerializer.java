/*
 * Converts a TachikomaData, whose only field is the data string, to and from a JSONObject for the
 * JsonParser interface. The public methods cast the model and delegate to the private static
 * parseFields and buildJson, which share no state. Reading maps missing or JSON-null data to "",
 * and writing leaves out null or empty data.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaData;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.protection.strings.decoder.StringDecoder;

import guard.strings.codec.runtime.decoder.KeyedStringDecoder;

import org.json.JSONObject;

public final class TachikomaDataSerializer implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((TachikomaData) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((TachikomaData) jsonModel, jsonObject);
    }

    /**
     * Does nothing when jsonObject is null. Otherwise data is always reassigned, and a non-string
     * value such as a nested object is stored as its JSON text.
     */
    private static void parseFields(TachikomaData tachikomaData, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        tachikomaData.data = jsonObject.optString(KeyedStringDecoder.decode(new byte[]{}, 61));
        // optString yields the text "null" for JSON null; store an empty string instead
        if (JSONObject.NULL.toString().equals(tachikomaData.data)) {
            tachikomaData.data = "";
        }
    }

    /**
     * Returns the caller's object, or a new one when null is passed. An empty data string adds no
     * key.
     */
    private static JSONObject buildJson(TachikomaData tachikomaData, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String data = tachikomaData.data;
        if (data != null && !data.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 12), tachikomaData.data);
        }
        return jsonObject;
    }
}
