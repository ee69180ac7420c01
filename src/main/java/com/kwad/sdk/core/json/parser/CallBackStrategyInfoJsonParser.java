/*
 * Moves the four fields of AdInfo.CallBackStrategyInfo between the model and a JSONObject via
 * static helpers behind the JsonParser methods. The two millisecond fields fall back to values
 * parsed from decoded text and are always written. The two switches fall back to false and are
 * written only when true. This split keeps each value unchanged across a write followed by a read.
 */
package com.kwad.sdk.core.json.parser;

import com.shield.strings.decoder.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import vault.runtime.strings.cipher.decrypt.StringDecrypter;

import org.json.JSONObject;

public final class CallBackStrategyInfoJsonParser implements JsonParser {
    
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject)
    {
        readFields((AdInfo.CallBackStrategyInfo)model, jsonObject);
    }
    
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject)
    {
        return writeFields((AdInfo.CallBackStrategyInfo)model, jsonObject);
    }
    
    /**
     * A null object leaves the model as it was, without applying any defaults.
     */
    private static void readFields(AdInfo.CallBackStrategyInfo callBackStrategyInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // new Integer parses the decoded text, so that text must be a valid int or this line
        // throws NumberFormatException.
        callBackStrategyInfo.impressionCheckMs = jsonObject.optInt(StringDecrypter.decrypt(new byte[0], 97), new Integer(StringDecoder.decode(new byte[0], 3)).intValue());
        callBackStrategyInfo.callBackAdvanceMs = jsonObject.optInt(StringDecoder.decode(new byte[0], 59), new Integer(StringDecrypter.decrypt(new byte[0], 241)).intValue());
        callBackStrategyInfo.serverCheckSwitch = jsonObject.optBoolean(StringDecrypter.decrypt(new byte[0], 51));
        callBackStrategyInfo.rewardAdvanceSwitch = jsonObject.optBoolean(StringDecrypter.decrypt(new byte[0], 142));
    }
    
    private static JSONObject writeFields(AdInfo.CallBackStrategyInfo callBackStrategyInfo, JSONObject jsonObject) {
        JSONObject result = jsonObject == null ? new JSONObject() : jsonObject;
        // Zero is written too, because a missing key would read back as the decoded default rather
        // than 0.
        JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 85), callBackStrategyInfo.impressionCheckMs);
        JsonUtils.putValue(result, StringDecrypter.decrypt(new byte[0], 79), callBackStrategyInfo.callBackAdvanceMs);
        // false is skipped since optBoolean already returns false for a missing key.
        if (callBackStrategyInfo.serverCheckSwitch) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 70), callBackStrategyInfo.serverCheckSwitch);
        }
        if (callBackStrategyInfo.rewardAdvanceSwitch) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 8), callBackStrategyInfo.rewardAdvanceSwitch);
        }
        return result;
    }
}
