/*
 * Reads and writes a JsPackageInfo's packageName as a single JSON string field. JSON null is
 * cleared to "" when reading, and only a non-empty name is written.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.components.core.webview.jshandler.packages.JsPackageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import org.json.JSONObject;

public final class WebViewPackageJsonParser implements JsonParser {

    /**
     * A model that is not a JsPackageInfo throws ClassCastException at this cast.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parsePackageInfo((JsPackageInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildPackageInfoJson((JsPackageInfo) jsonModel, jSONObject);
    }

    private static void parsePackageInfo(JsPackageInfo jsPackageInfo, JSONObject jSONObject) {
        // A null object leaves packageName unchanged.
        if (jSONObject == null) {
            return;
        }
        jsPackageInfo.packageName = jSONObject.optString(StringDecoder.decode(new byte[]{}, 210));
        // A JSON null arrives from optString as "null" and is reset to "", which is the same value
        // a missing key gives.
        if (JSONObject.NULL.toString().equals(jsPackageInfo.packageName)) {
            jsPackageInfo.packageName = "";
        }
    }

    private static JSONObject buildPackageInfoJson(JsPackageInfo jsPackageInfo, JSONObject jSONObject) {
        // When no target is supplied, a new object is created and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = jsPackageInfo.packageName;
        // A null or empty packageName is not written, so the returned object may have no entries.
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 163), jsPackageInfo.packageName);
        }
        return jSONObject;
    }
}
