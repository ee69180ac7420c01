/*
 * Converts a TachikomaInfo2 with two int fields and one string to and from JSON, following the
 * same cast-and-delegate structure as the sibling parsers. Reads default missing ints to 0 and
 * missing or JSON-null text to an empty string; writes omit zeros and empty text, so defaults are
 * never stored.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo2;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import lib.strings.codec.shared.text.TextDecoder;

import org.json.JSONObject;

public final class TachikomaInfoParser2 implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((TachikomaInfo2) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((TachikomaInfo2) jsonModel, json);
    }

    private static void readFields(TachikomaInfo2 tachikomaInfo2, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt returns 0 when the key is absent or its value cannot be read as a number, so a 0
        // here cannot be told apart from an explicit 0.
        tachikomaInfo2.firstValue = json.optInt(StringDecoder.decode(new byte[]{}, 247));
        tachikomaInfo2.secondValue = json.optInt(TextDecoder.decode(new byte[]{}, 26));
        tachikomaInfo2.textValue = json.optString(TextDecoder.decode(new byte[]{}, 231));
        // Catches the literal "null" text optString produces for a JSON null value and maps it to
        // empty.
        if (JSONObject.NULL.toString().equals(tachikomaInfo2.textValue)) {
            tachikomaInfo2.textValue = "";
        }
    }

    private static JSONObject writeFields(TachikomaInfo2 tachikomaInfo2, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        // Skipping 0 matches the read side, where an absent key also becomes 0.
        if (tachikomaInfo2.firstValue != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 217), tachikomaInfo2.firstValue);
        }
        if (tachikomaInfo2.secondValue != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 241), tachikomaInfo2.secondValue);
        }
        if (tachikomaInfo2.textValue != null && !tachikomaInfo2.textValue.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 56), tachikomaInfo2.textValue);
        }
        return result;
    }
}
