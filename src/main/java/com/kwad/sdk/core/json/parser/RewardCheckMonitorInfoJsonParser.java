/*
 * Copies seven numeric fields of RewardCheckMonitorInfo between the model and a JSONObject.
 * Reading uses optInt or optLong, so each missing or non-numeric key becomes 0. Writing puts a key
 * only when its field is nonzero, so a zero and an absent key look the same in the output.
 * parseJson and toJson cast the model and delegate to the two private helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.decode.impl.StringDecoder;
import com.kwad.components.ad.reward.check.RewardCheckMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.runtime.TextDecoder;

import org.json.JSONObject;

public final class RewardCheckMonitorInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fillFromJson((RewardCheckMonitorInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonObject((RewardCheckMonitorInfo) model, json);
    }

    private static void fillFromJson(RewardCheckMonitorInfo info, JSONObject json) {
        // Returning early on null keeps each field's prior value; with a non-null object all seven
        // are overwritten, even when keys are missing.
        if (json == null) {
            return;
        }

        info.checkType = json.optInt(TextDecoder.decode(new byte[]{}, 1));
        info.requestStatus = json.optInt(TextDecoder.decode(new byte[]{}, 196));
        info.code = json.optInt(TextDecoder.decode(new byte[]{}, 63));
        // The three long fields use optLong to keep the full 64-bit range, while optInt narrows a
        // larger stored number to an int.
        info.creativeId = json.optLong(StringDecoder.decode(new byte[]{}, 24));
        info.dataLoadInterval = json.optLong(StringDecoder.decode(new byte[]{}, 47));
        info.posId = json.optLong(StringDecoder.decode(new byte[]{}, 195));
        info.enviType = json.optInt(StringDecoder.decode(new byte[]{}, 160));
    }

    /**
     * Writes into the given object, or into a new one when it is null, and returns whichever was
     * used.
     */
    private static JSONObject toJsonObject(RewardCheckMonitorInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Each field is checked on its own: checkType 0 with code 3 writes only the code key.
        if (info.checkType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 9), info.checkType);
        }

        if (info.requestStatus != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 154), info.requestStatus);
        }

        if (info.code != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 20), info.code);
        }

        if (info.creativeId != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 206), info.creativeId);
        }

        if (info.dataLoadInterval != 0L) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 211), info.dataLoadInterval);
        }

        if (info.posId != 0L) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 111), info.posId);
        }

        if (info.enviType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 227), info.enviType);
        }

        return json;
    }
}
