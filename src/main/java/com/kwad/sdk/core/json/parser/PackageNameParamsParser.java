/*
 * Carries one string, the package name of a JsPackageParams, between a JSONObject and the model.
 * Reading maps a missing key or JSON null to an empty string. Writing skips a null or empty name,
 * so the key is then absent. When the caller passes its own JSONObject, that object is returned
 * with any keys already in it kept.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.JsPackageHandler.JsPackageParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class PackageNameParamsParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((JsPackageParams) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((JsPackageParams) jsonModel, jSONObject);
    }

    private static void readFields(JsPackageParams jsPackageParams, JSONObject jSONObject) {
        // A null source keeps the previous packageName.
        if (jSONObject == null) return;

        // a JSON null comes back from optString as the text "null"; store it as empty
        jsPackageParams.packageName = jSONObject.optString(StringDecoder.decode(new byte[]{}, 102));
        // The comparison is against the text "null", so a name that is literally that word is also
        // stored as empty.
        if (JSONObject.NULL.toString().equals(jsPackageParams.packageName)) {
            jsPackageParams.packageName = "";
        }
    }

    private static JSONObject writeFields(JsPackageParams jsPackageParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }

        String str = jsPackageParams.packageName;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 192), jsPackageParams.packageName);
        }
        
        return jSONObject;
    }
}
