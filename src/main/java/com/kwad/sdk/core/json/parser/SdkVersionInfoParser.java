/*
 * Converts VersionInfo, which holds an int classFlag plus sdkVersion and appId strings, to and
 * from a JSONObject for the JsonParser interface. The reader fills all three fields whenever the
 * object is non-null. The writer emits only the fields that are non-zero or non-empty, into the
 * given object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.version.SdkVersionChecker.VersionInfo;
import com.obfuscated.strings.util.StringDecoder;

import obfuscated.strings.runtime.cipher.text.TextDecoder;

import org.json.JSONObject;

public final class SdkVersionInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        SdkVersionInfoParser.fillFromJson((VersionInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return SdkVersionInfoParser.toJsonObject((VersionInfo) jsonModel, jSONObject);
    }

    /**
     * When input is present, missing keys become 0 or an empty string, and JSON null strings
     * become empty, so neither string field is left null.
     */
    private static void fillFromJson(VersionInfo versionInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        versionInfo.classFlag = jSONObject.optInt(TextDecoder.decodeText(new byte[0], 101));
        versionInfo.sdkVersion = jSONObject.optString(StringDecoder.decode(new byte[0], 100));
        if (JSONObject.NULL.toString().equals(versionInfo.sdkVersion)) {
            versionInfo.sdkVersion = "";
        }
        versionInfo.appId = jSONObject.optString(TextDecoder.decodeText(new byte[0], 40));
        if (JSONObject.NULL.toString().equals(versionInfo.appId)) {
            versionInfo.appId = "";
        }
    }

    private static JSONObject toJsonObject(VersionInfo versionInfo, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject == null) {
            jSONObject2 = new JSONObject();
        }
        // A classFlag of 0 is treated as unset and is not written.
        int n = versionInfo.classFlag;
        if (n != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 214), n);
        }
        String string = versionInfo.sdkVersion;
        // Null and empty versions are skipped alike, so a model read from an object that lacked
        // the key writes nothing back for it.
        if (string != null && !string.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 140), versionInfo.sdkVersion);
        }
        if ((string = versionInfo.appId) != null && !string.equals("")) {
            JsonUtils.putValue(jSONObject2, TextDecoder.decodeText(new byte[0], 100), versionInfo.appId);
        }
        // Returns the caller's object when one was given, so the fields put here merge with any
        // keys it already held.
        return jSONObject2;
    }
}
