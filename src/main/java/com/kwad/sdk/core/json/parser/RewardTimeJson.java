/*
 * Reads and writes the int rewardTime of RewardTimeParams. parseJson and toJson cast the model and
 * delegate to the static helpers below, and the keys come from StringDecoder.decode.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.RewardTimeParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.StringDecoder;

import org.json.JSONObject;

public final class RewardTimeJson implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        readFields((RewardTimeParams) model, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((RewardTimeParams) model, jSONObject);
    }

    private static void readFields(RewardTimeParams rewardTimeParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing or non-numeric value reads as 0.
        rewardTimeParams.rewardTime = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 252));
    }

    private static JSONObject writeFields(RewardTimeParams rewardTimeParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A rewardTime of 0 is omitted, so the object can come back empty. Reading it gives 0,
        // which matches the omitted value.
        if (rewardTimeParams.rewardTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 222), rewardTimeParams.rewardTime);
        }
        return jSONObject;
    }
}
