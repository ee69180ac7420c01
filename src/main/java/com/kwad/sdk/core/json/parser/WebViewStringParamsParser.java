/*
 * Maps the four string fields of an HttpHeaderInfo (name, value, url and extra) to and from a
 * JSONObject. Each field is handled in the same way and independently. It is read with optString,
 * and a missing key becomes "", as does the text "null". On write a null or empty field is left
 * out. So parsing and then writing drops empty headers and any field whose text was "null".
 */
package com.kwad.sdk.core.json.parser;

import com.guard.text.codec.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.webview.offline.model.HttpHeaderInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class WebViewStringParamsParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((HttpHeaderInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((HttpHeaderInfo) jsonModel, jSONObject);
    }

    private static void readFields(HttpHeaderInfo httpHeaderInfo, JSONObject jSONObject) {
        // A null source returns without touching any field.
        if (jSONObject == null) return;

        // a JSON null comes back from optString as the text "null"; store it as empty
        httpHeaderInfo.name = jSONObject.optString(StringDecoder.decode(new byte[]{}, 66));
        // The test matches the text "null" itself, so a header whose real value is that word is
        // stored as an empty string too.
        if (JSONObject.NULL.toString().equals(httpHeaderInfo.name)) {
            httpHeaderInfo.name = "";
        }

        httpHeaderInfo.value = jSONObject.optString(StringDecoder.decode(new byte[]{}, 164));
        if (JSONObject.NULL.toString().equals(httpHeaderInfo.value)) {
            httpHeaderInfo.value = "";
        }

        httpHeaderInfo.url = jSONObject.optString(TextDecoder.decode(new byte[]{}, 197));
        if (JSONObject.NULL.toString().equals(httpHeaderInfo.url)) {
            httpHeaderInfo.url = "";
        }

        httpHeaderInfo.extra = jSONObject.optString(TextDecoder.decode(new byte[]{}, 155));
        if (JSONObject.NULL.toString().equals(httpHeaderInfo.extra)) {
            httpHeaderInfo.extra = "";
        }
    }

    private static JSONObject writeFields(HttpHeaderInfo httpHeaderInfo, JSONObject jSONObject) {
        // Without a target a fresh object is made; otherwise keys are added to the caller's object
        // and that object is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }

        // empty values are left out
        String str = httpHeaderInfo.name;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 75), httpHeaderInfo.name);
        }

        str = httpHeaderInfo.value;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 42), httpHeaderInfo.value);
        }

        str = httpHeaderInfo.url;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 52), httpHeaderInfo.url);
        }

        str = httpHeaderInfo.extra;
        // extra is written only when non-empty, like the other three fields.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 146), httpHeaderInfo.extra);
        }
        
        return jSONObject;
    }
}
