/*
 * Reads and writes an AdMatrixInfo.StyleInfo, whose single title string is stored under one JSON
 * key. The title is cleared to "" when JSON holds null, and it is written only when non-empty.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.bytes.decoder.ByteStringDecoder;
import com.guard.strings.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

public final class StyleInfoJsonParser implements JsonParser {

    /**
     * A model that is not a StyleInfo fails the cast with ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseStyleInfo((AdMatrixInfo.StyleInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildStyleInfoJson((AdMatrixInfo.StyleInfo) jsonModel, jSONObject);
    }

    private static void parseStyleInfo(AdMatrixInfo.StyleInfo styleInfo, JSONObject jSONObject) {
        // With a null object the existing title stays.
        if (jSONObject == null) {
            return;
        }
        styleInfo.title = jSONObject.optString(ByteStringDecoder.decode(new byte[]{}, 20));
        // The text "null" that optString returns for a JSON null becomes "". A missing key already
        // gives "".
        if (JSONObject.NULL.toString().equals(styleInfo.title)) {
            styleInfo.title = "";
        }
    }

    private static JSONObject buildStyleInfoJson(AdMatrixInfo.StyleInfo styleInfo, JSONObject jSONObject) {
        // A new object stands in for a null target and is the one returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = styleInfo.title;
        // An empty or null title adds nothing to the output.
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 23), styleInfo.title);
        }
        return jSONObject;
    }
}
