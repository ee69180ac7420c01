/*
 * Reads and writes the two int fields of a JS status record, an id and a status, through a
 * JSONObject. parseJson and toJson cast the model and delegate, so any other JsonModel type throws
 * ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.textcrypt.runtime.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class IdStatusJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fieldsFromJson((com.kwad.components.core.webview.jshandler.JsStatusHandler.JsStatusInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return fieldsToJson((com.kwad.components.core.webview.jshandler.JsStatusHandler.JsStatusInfo) jsonModel, jSONObject);
    }

    private static void fieldsFromJson(com.kwad.components.core.webview.jshandler.JsStatusHandler.JsStatusInfo jsStatusInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt turns missing or non-numeric values into 0. A null source returns early and
        // leaves both fields as they were.
        jsStatusInfo.id = jSONObject.optInt(app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 35));
        jsStatusInfo.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 54));
    }

    private static JSONObject fieldsToJson(com.kwad.components.core.webview.jshandler.JsStatusHandler.JsStatusInfo jsStatusInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is treated as unset, so an id or status of 0 produces no key. A caller's object is
        // returned with only the non-zero fields added.
        if (jsStatusInfo.id != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 210), jsStatusInfo.id);
        }
        if (jsStatusInfo.status != 0) {
            JsonUtils.putValue(jSONObject, app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 81), jsStatusInfo.status);
        }
        return jSONObject;
    }
}
