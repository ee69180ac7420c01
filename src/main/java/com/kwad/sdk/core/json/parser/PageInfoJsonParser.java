/*
 * Reads and writes a MethodRule's className and methodName as two string fields of a JSON object.
 * The interface methods cast the generic model and delegate to the static helpers. Parsing fills
 * both names, and building adds only the names that are non-empty.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.bytes.decoder.ByteStringDecoder;
import com.kwad.sdk.context.MethodRule;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import org.json.JSONObject;

public final class PageInfoJsonParser implements JsonParser {

    /**
     * Passing a model that is not a MethodRule throws ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseExtraInfo((MethodRule) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildExtraInfoJson((MethodRule) jsonModel, jSONObject);
    }

    private static void parseExtraInfo(MethodRule methodRule, JSONObject jSONObject) {
        // With a null object nothing is assigned, so fields set earlier survive.
        if (jSONObject == null) {
            return;
        }
        methodRule.className = jSONObject.optString(ByteStringDecoder.decode(new byte[]{}, 203));
        // A JSON null arrives from optString as the text "null" and is turned into "", as is a
        // missing key, which already gives "".
        if (JSONObject.NULL.toString().equals(methodRule.className)) {
            methodRule.className = "";
        }
        methodRule.methodName = jSONObject.optString(ByteStringDecoder.decode(new byte[]{}, 199));
        if (JSONObject.NULL.toString().equals(methodRule.methodName)) {
            methodRule.methodName = "";
        }
    }

    private static JSONObject buildExtraInfoJson(MethodRule methodRule, JSONObject jSONObject) {
        // A null target is swapped for a new object, and that object is the one returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = methodRule.className;
        // An empty or null className is left out, and methodName is treated the same way below.
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 90), methodRule.className);
        }
        String str2 = methodRule.methodName;
        if (str2 != null && !str2.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 143), methodRule.methodName);
        }
        return jSONObject;
    }
}
