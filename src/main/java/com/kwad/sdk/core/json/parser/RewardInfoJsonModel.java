/*
 * Converts the rewardCount and rewardType integers of a RewardCountInfo to and from a JSONObject.
 * parseJson overwrites both when the JSON is non-null, and toJson fills the passed object, or a
 * new one, and returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.c.RewardCountInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.TextDecoder;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class RewardInfoJsonModel
        implements JsonParser {

    @Override
    public void parseJson(JsonModel model, JSONObject json) {
        readFields((RewardCountInfo) model, json);
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((RewardCountInfo) model, json);
    }

    private static void readFields(RewardCountInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        // The fallback for a missing count comes from a decoded value rather than 0, unlike
        // rewardType.
        info.rewardCount = json.optInt(TextDecoder.decode(new byte[]{}, 150), new Integer(TextDecoder.decode(new byte[]{}, 241)).intValue());
        info.rewardType = json.optInt(StringDecoder.decode(new byte[]{}, 6));
    }

    private static JSONObject writeFields(RewardCountInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // rewardCount is written even when it is 0, so a count of zero stays explicit in the
        // output, while rewardType is dropped when it is 0.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 195), info.rewardCount);
        if (info.rewardType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 236), info.rewardType);
        }
        return json;
    }
}
