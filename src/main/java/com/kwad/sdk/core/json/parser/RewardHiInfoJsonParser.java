/*
 * Converts RewardHiInfo's long and int fields to and from a JSONObject; parseJson and toJson cast
 * the model and hand off to the private helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.decode.impl.StringDecoder;
import com.kwad.components.ad.reward.hint.RewardHiInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.runtime.TextDecoder;

import org.json.JSONObject;

public final class RewardHiInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fillFromJson((RewardHiInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonObject((RewardHiInfo) model, json);
    }

    private static void fillFromJson(RewardHiInfo info, JSONObject json) {
        // Null input leaves both fields unchanged; a present object with a missing key sets that
        // field to 0.
        if (json == null) {
            return;
        }

        info.hiValue = json.optLong(TextDecoder.decode(new byte[]{}, 242));
        info.syValue = json.optInt(TextDecoder.decode(new byte[]{}, 163));
    }

    /**
     * Builds a new JSONObject only when none is passed; otherwise keys are added to the caller's
     * object.
     */
    private static JSONObject toJsonObject(RewardHiInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Only nonzero fields are written: hiValue 0 with syValue 2 writes a single key.
        if (info.hiValue != 0L) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 66), info.hiValue);
        }

        if (info.syValue != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 141), info.syValue);
        }

        return json;
    }
}
