/*
 * Converts the reward status held by the reward status handler, a single integer, between
 * StatusHandler.StatusData and JSON. Reading a null source leaves the status untouched, and a
 * missing key reads as 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.jshandler.StatusHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class RewardStatusParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((StatusHandler.StatusData) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((StatusHandler.StatusData) jsonModel, jSONObject);
    }

    private static void readFields(StatusHandler.StatusData statusData, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        statusData.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 126));
    }

    /**
     * Status 0 is treated as unset and is not written. Status 1 yields one entry, while status 0
     * leaves the object without one.
     */
    private static JSONObject writeFields(StatusHandler.StatusData statusData, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int status = statusData.status;
        if (status != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 57), status);
        }
        return jSONObject;
    }
}
