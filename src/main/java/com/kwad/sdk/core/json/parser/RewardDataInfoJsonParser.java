/*
 * Reads and writes RewardDataInfo's two values, one long and one int, through a JSONObject, with
 * parseJson and toJson casting the model and delegating to the private helpers.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.decode.impl.StringDecoder;
import com.kwad.components.ad.reward.data.RewardDataInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.runtime.TextDecoder;

import org.json.JSONObject;

public final class RewardDataInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fillFromJson((RewardDataInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonObject((RewardDataInfo) model, json);
    }

    private static void fillFromJson(RewardDataInfo info, JSONObject json) {
        // On null json both fields keep their old values; otherwise a missing key sets its field
        // to 0.
        if (json == null) {
            return;
        }

        info.hiValue = json.optLong(StringDecoder.decode(new byte[]{}, 129));
        info.saValue = json.optInt(StringDecoder.decode(new byte[]{}, 64));
    }

    /**
     * A null json is replaced by a new object, and that object is returned.
     */
    private static JSONObject toJsonObject(RewardDataInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // Each value is written only when nonzero, so a 0 leaves its key out, which matches what a
        // missing key parses to.
        if (info.hiValue != 0L) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 167), info.hiValue);
        }

        if (info.saValue != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 175), info.saValue);
        }

        return json;
    }
}
