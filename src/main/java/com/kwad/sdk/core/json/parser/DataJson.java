/*
 * Maps the data string of DataHandler.DataParams to and from JSON. parseJson and toJson cast the
 * generic model and delegate to the static readFields and writeFields helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.DataHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.StringDecoder;

import org.json.JSONObject;

public final class DataJson implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        readFields((DataHandler.DataParams) model, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((DataHandler.DataParams) model, jSONObject);
    }

    private static void readFields(DataHandler.DataParams dataParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing key gives "" and a JSON null gives the text "null".
        dataParams.data = jSONObject.optString(StringDecoder.decode(new byte[]{}, 96));
        // Folds that "null" text, and any literal "null" value, into "" so that callers only ever
        // see "" for absence.
        if (JSONObject.NULL.toString().equals(dataParams.data)) {
            dataParams.data = "";
        }
    }

    private static JSONObject writeFields(DataHandler.DataParams dataParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A null or empty data string adds no key, so the returned object may be empty.
        String str = dataParams.data;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 30), dataParams.data);
        }
        return jSONObject;
    }
}
