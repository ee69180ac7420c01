/*
 * Copies the show time, delay time and data string of an AdMatrixInfo.TemplateData between the
 * model and JSON. parseJson fills the fields from the object and does nothing for null input.
 * toJson adds only the fields that differ from their defaults to the given object, creating one
 * when null, and returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.text.codec.strings.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

public final class AdMatrixTemplateDataParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        AdMatrixInfo.TemplateData templateData = (AdMatrixInfo.TemplateData) jsonModel;
        if (json == null) {
            return;
        }
        // optLong yields 0 when the key is absent or its value cannot be read as a number.
        templateData.templateShowTime = json.optLong(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 171));
        templateData.templateDelayTime = json.optLong(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 103));
        templateData.data = json.optString(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 204));
        // optString turns a JSON null into the text "null". This step maps that text, and a
        // literal "null" string, to "" so the model never holds it.
        if (JSONObject.NULL.toString().equals(templateData.data)) {
            templateData.data = "";
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        AdMatrixInfo.TemplateData templateData = (AdMatrixInfo.TemplateData) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        long showTime = templateData.templateShowTime;
        // Zero times are left out, and they still round-trip because parseJson reads a missing key
        // as 0.
        if (showTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 62), showTime);
        }
        long delayTime = templateData.templateDelayTime;
        if (delayTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 254), delayTime);
        }
        String data = templateData.data;
        // Null and empty strings are skipped alike, and both come back as "" from optString on the
        // next parse.
        if (data != null && !data.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 80), templateData.data);
        }
        return json;
    }
}
