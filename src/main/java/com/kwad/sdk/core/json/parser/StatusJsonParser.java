/*
 * Converts the single status int of StatusJsHandler.StatusInfo to and from JSON. Both interface
 * methods cast the model, throwing ClassCastException for other types, and delegate to private
 * helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.StatusJsHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.codec.strings.StringDecoder;

import org.json.JSONObject;

public final class StatusJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject) {
        parseStatusInfo((StatusJsHandler.StatusInfo) model, jsonObject);
    }

    private static void parseStatusInfo(StatusJsHandler.StatusInfo statusInfo, JSONObject jsonObject) {
        // A null source leaves status unchanged, while a missing key sets it to 0 through optInt.
        if (jsonObject == null) {
            return;
        }
        statusInfo.status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 49));
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        return toStatusInfoJson((StatusJsHandler.StatusInfo) model, jsonObject);
    }

    private static JSONObject toStatusInfoJson(StatusJsHandler.StatusInfo statusInfo, JSONObject jsonObject) {
        // A null target gets a fresh object, which is returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero is omitted, matching the 0 that optInt yields for a missing key on read.
        if (statusInfo.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 27), statusInfo.status);
        }
        return jsonObject;
    }
}
