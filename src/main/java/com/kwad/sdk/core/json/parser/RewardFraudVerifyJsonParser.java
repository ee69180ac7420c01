/*
 * Links a FraudVerifyHandler.FraudVerifyData to a JSONObject whose only content is a nested
 * fraud-info object. Parsing creates a new RewardFraudVerifyRespInfo.FraudDataInfo and lets it
 * read the nested object. Writing nests the model's fraudInfo back through JsonUtils.putJson.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.components.ad.reward.jshandler.FraudVerifyHandler;
import com.kwad.components.ad.reward.model.RewardFraudVerifyRespInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class RewardFraudVerifyJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFraudData((FraudVerifyHandler.FraudVerifyData) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toFraudJson((FraudVerifyHandler.FraudVerifyData) model, json);
    }

    private static void parseFraudData(FraudVerifyHandler.FraudVerifyData data, JSONObject json) {
        if (json != null) {
            // fraudInfo is created whenever json is non-null, even if the nested key is missing.
            // In that case its parseJson receives the null returned by optJSONObject.
            data.fraudInfo = new RewardFraudVerifyRespInfo.FraudDataInfo();
            data.fraudInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 76)));
        }
    }

    private static JSONObject toFraudJson(FraudVerifyHandler.FraudVerifyData data, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // fraudInfo is passed to JsonUtils.putJson as it is, with no null check in this method.
        JsonUtils.putJson(json, StringDecoder.decode(new byte[]{}, 6), data.fraudInfo);
        return json;
    }
}
