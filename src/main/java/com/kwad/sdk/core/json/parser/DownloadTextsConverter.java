/*
 * Converts an ad's download texts (an action description plus install and open labels) between a
 * JSONObject and its model fields. Each JsonParser method casts the generic model and delegates to
 * a private static helper. Reading copies three strings and turns JSON null into empty text.
 * Writing adds only non-empty strings, to the given object or to a new one. When the JSON to read
 * is null, the model is left untouched.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.shield.strings.cipher.StringCipher;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes {@link AdMatrixInfo.DownloadTexts} as JSON; empty texts are not written.
 */
public final class DownloadTextsConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel downloadTexts, JSONObject json) {
        // The cast throws ClassCastException if a model of any other type is passed, so the caller
        // must pair this converter with AdMatrixInfo.DownloadTexts instances.
        parseFields((AdMatrixInfo.DownloadTexts) downloadTexts, json);
    }

    @Override
    public final JSONObject toJson(JsonModel downloadTexts, JSONObject json) {
        return writeFields((AdMatrixInfo.DownloadTexts) downloadTexts, json);
    }

    /**
     * When a key is missing, optString returns an empty string, so a non-null JSON leaves all
     * three fields non-null. A null JSON returns early and keeps the previous values.
     */
    private static void parseFields(AdMatrixInfo.DownloadTexts downloadTexts, JSONObject json) {
        if (json == null) {
            return;
        }
        // optString yields "null" for JSON null values; those are stored as empty strings
        downloadTexts.adActionDescription = json.optString(StringCipher.decode(new byte[]{}, 155));
        // The check also catches a JSON string whose text is literally null, so a value of "null"
        // is stored as "".
        if (JSONObject.NULL.toString().equals(downloadTexts.adActionDescription)) {
            downloadTexts.adActionDescription = "";
        }
        downloadTexts.installAppLabel = json.optString(StringCipher.decode(new byte[]{}, 165));
        if (JSONObject.NULL.toString().equals(downloadTexts.installAppLabel)) {
            downloadTexts.installAppLabel = "";
        }
        downloadTexts.openAppLabel = json.optString(StringCipher.decode(new byte[]{}, 56));
        if (JSONObject.NULL.toString().equals(downloadTexts.openAppLabel)) {
            downloadTexts.openAppLabel = "";
        }
    }

    /**
     * Mutates and returns the caller's object when one is given, otherwise a fresh one. Both null
     * and "" skip the key, and a missing key reads back as "" through optString's default.
     */
    private static JSONObject writeFields(AdMatrixInfo.DownloadTexts downloadTexts, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String adActionDescription = downloadTexts.adActionDescription;
        if (adActionDescription != null && !adActionDescription.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 179), downloadTexts.adActionDescription);
        }
        String installAppLabel = downloadTexts.installAppLabel;
        if (installAppLabel != null && !installAppLabel.equals("")) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 69), downloadTexts.installAppLabel);
        }
        String openAppLabel = downloadTexts.openAppLabel;
        if (openAppLabel != null && !openAppLabel.equals("")) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 151), downloadTexts.openAppLabel);
        }
        return json;
    }
}
