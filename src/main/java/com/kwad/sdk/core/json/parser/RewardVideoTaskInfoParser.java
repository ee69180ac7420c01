/*
 * Converts a reward-video task model between AdMatrixInfo.RewardVideoTaskInfo and a JSONObject,
 * using keys produced by the two string decoders. The public JsonParser methods cast the model and
 * delegate to private static helpers. Parsing changes the model in place and ignores a null
 * object, while serializing fills the supplied object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.decode.core.StringDecoder;

import strings.decode.runtime.secondary.core.SecondaryStringDecoder;

import org.json.JSONObject;

public final class RewardVideoTaskInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFromJson((AdMatrixInfo.RewardVideoTaskInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.RewardVideoTaskInfo) jsonModel, json);
    }

    private static void parseFromJson(AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo, JSONObject json) {
        if (json != null) {
            rewardVideoTaskInfo.templateId = json.optString(StringDecoder.decode(new byte[0], 85));
            // The text "null" that optString returns for a JSON null is stored as an empty string.
            if (JSONObject.NULL.toString().equals(rewardVideoTaskInfo.templateId)) {
                rewardVideoTaskInfo.templateId = "";
            }
            // All four ints take a fallback parsed from a decoded string by new Integer, evaluated
            // on every call; a non-numeric string would throw NumberFormatException.
            rewardVideoTaskInfo.showTime = json.optInt(SecondaryStringDecoder.decode(new byte[0], 30), new Integer(StringDecoder.decode(new byte[0], 147)).intValue());
            rewardVideoTaskInfo.duration = json.optInt(StringDecoder.decode(new byte[0], 181), new Integer(SecondaryStringDecoder.decode(new byte[0], 186)).intValue());
            rewardVideoTaskInfo.taskType = json.optInt(StringDecoder.decode(new byte[0], 71), new Integer(StringDecoder.decode(new byte[0], 243)).intValue());
            rewardVideoTaskInfo.thresholdTime = json.optInt(StringDecoder.decode(new byte[0], 250), new Integer(StringDecoder.decode(new byte[0], 40)).intValue());
        }
    }

    private static JSONObject toJson(AdMatrixInfo.RewardVideoTaskInfo rewardVideoTaskInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        // An empty or null template id is left out, and it then parses back as an empty string.
        if (rewardVideoTaskInfo.templateId != null && !rewardVideoTaskInfo.templateId.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 49),
             rewardVideoTaskInfo.templateId);
        }
        // The int fields are always written, zero included, so the parse-time fallbacks apply only
        // when a key is truly absent.
        JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 88),
         rewardVideoTaskInfo.showTime);
        JsonUtils.putValue(result, SecondaryStringDecoder.decode(new byte[0], 177),
         rewardVideoTaskInfo.duration);
        JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 234), rewardVideoTaskInfo.taskType);
        JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 75), rewardVideoTaskInfo.thresholdTime);
        return result;
    }
}
