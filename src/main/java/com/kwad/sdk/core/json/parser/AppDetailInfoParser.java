/*
 * Converts a ConfigInfo model to and from a JSONObject for the generic JsonParser interface.
 * parseJson and toJson cast the JsonModel and hand it to two static helpers. The reading helper
 * copies one int and five string fields out of the object, and turns the literal text of
 * JSONObject.NULL into an empty string. The writing helper puts back only the fields that are
 * non-zero or non-empty. Each key is obtained at call time from a TextDecoder or StringDecoder
 * call.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.version.SdkVersionChecker.ConfigInfo;
import com.obfuscated.strings.util.StringDecoder;

import obfuscated.strings.runtime.cipher.text.TextDecoder;

import org.json.JSONObject;

public final class AppDetailInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if any JsonModel other than ConfigInfo is passed, so
        // this parser must only be paired with that model type.
        AppDetailInfoParser.fillFromJson((ConfigInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return AppDetailInfoParser.toJsonObject((ConfigInfo) jsonModel, jSONObject);
    }

    /**
     * A null object leaves every field of configInfo untouched, so earlier values survive. Missing
     * keys instead reset the fields, because optInt yields 0 and optString yields an empty string.
     */
    private static void fillFromJson(ConfigInfo configInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        configInfo.enabled = jSONObject.optInt(TextDecoder.decodeText(new byte[0], 194));
        configInfo.sdkClassName = jSONObject.optString(StringDecoder.decode(new byte[0], 93));
        // optString returns the text "null" for a JSON null, so that exact text is mapped back to
        // an empty string. A real string value of "null" is emptied the same way.
        if (JSONObject.NULL.toString().equals(configInfo.sdkClassName)) {
            configInfo.sdkClassName = "";
        }
        configInfo.flagClassName = jSONObject.optString(TextDecoder.decodeText(new byte[0], 95));
        if (JSONObject.NULL.toString().equals(configInfo.flagClassName)) {
            configInfo.flagClassName = "";
        }
        configInfo.entryMethodName = jSONObject.optString(TextDecoder.decodeText(new byte[0], 252));
        if (JSONObject.NULL.toString().equals(configInfo.entryMethodName)) {
            configInfo.entryMethodName = "";
        }
        configInfo.versionMethodName = jSONObject.optString(StringDecoder.decode(new byte[0], 181));
        if (JSONObject.NULL.toString().equals(configInfo.versionMethodName)) {
            configInfo.versionMethodName = "";
        }
        configInfo.appIdMethodName = jSONObject.optString(TextDecoder.decodeText(new byte[0], 188));
        if (JSONObject.NULL.toString().equals(configInfo.appIdMethodName)) {
            configInfo.appIdMethodName = "";
        }
    }

    /**
     * Writes into the given object, or into a new one when it is null, and returns it. Keys
     * already present that are not written here keep their old values.
     */
    private static JSONObject toJsonObject(ConfigInfo configInfo, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject == null) {
            jSONObject2 = new JSONObject();
        }
        int n = configInfo.enabled;
        // Zero is treated as unset and left out, so enabled=0 adds no key to the output.
        if (n != 0) {
            JsonUtils.putValue(jSONObject2, TextDecoder.decodeText(new byte[0], 206), n);
        }
        String string = configInfo.sdkClassName;
        // Null and empty strings are both skipped, in line with the reader, which turns absent
        // keys into empty strings.
        if (string != null && !string.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 77), configInfo.sdkClassName);
        }
        if ((string = configInfo.flagClassName) != null && !string.equals("")) {
            JsonUtils.putValue(jSONObject2, TextDecoder.decodeText(new byte[0], 139), configInfo.flagClassName);
        }
        if ((string = configInfo.entryMethodName) != null && !string.equals("")) {
            JsonUtils.putValue(jSONObject2, TextDecoder.decodeText(new byte[0], 182), configInfo.entryMethodName);
        }
        if ((string = configInfo.versionMethodName) != null && !string.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 28), configInfo.versionMethodName);
        }
        if ((string = configInfo.appIdMethodName) != null && !string.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 0), configInfo.appIdMethodName);
        }
        return jSONObject2;
    }
}
