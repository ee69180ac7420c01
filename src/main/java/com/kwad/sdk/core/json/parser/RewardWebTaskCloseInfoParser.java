/*
 * Reads and writes the two fields of AdMatrixInfo.RewardWebTaskCloseInfo, a template id and an int
 * card type, against a JSONObject. The JsonParser methods cast the generic model and delegate to
 * static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.decode.core.StringDecoder;

import strings.decode.runtime.secondary.core.SecondaryStringDecoder;

import org.json.JSONObject;

public final class RewardWebTaskCloseInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFromJson((AdMatrixInfo.RewardWebTaskCloseInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.RewardWebTaskCloseInfo) jsonModel, json);
    }

    private static void parseFromJson(AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo, JSONObject json) {
        if (json != null) {
            rewardWebTaskCloseInfo.templateId = json.optString(StringDecoder.decode(new byte[0], 251));
            if (JSONObject.NULL.toString().equals(rewardWebTaskCloseInfo.templateId)) {
                rewardWebTaskCloseInfo.templateId = "";
            }
            // optInt yields 0 when the value is missing or not numeric.
            rewardWebTaskCloseInfo.webConfirmCardType = json.optInt(SecondaryStringDecoder.decode(new byte[0], 61));
        }
    }

    private static JSONObject toJson(AdMatrixInfo.RewardWebTaskCloseInfo rewardWebTaskCloseInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        // Default values are omitted on output: a null or empty id and a zero card type are not
        // written. An absent id reads back as an empty string and an absent type as 0.
        if (rewardWebTaskCloseInfo.templateId != null && !rewardWebTaskCloseInfo.templateId.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 224), rewardWebTaskCloseInfo.templateId);
        }
        if (rewardWebTaskCloseInfo.webConfirmCardType != 0) {
            JsonUtils.putValue(result, SecondaryStringDecoder.decode(new byte[0], 65), rewardWebTaskCloseInfo.webConfirmCardType);
        }
        return result;
    }
}
