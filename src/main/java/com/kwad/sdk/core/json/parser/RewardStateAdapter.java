/*
 * Maps the boolean success flag of a fraud-check verify result between a JSONObject and the result
 * object, using the same cast-and-delegate JsonParser pattern.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.jshandler.FraudCheckHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;
import com.text.cipher.runtime.StringCipher;

import org.json.JSONObject;

public final class RewardStateAdapter implements JsonParser {
   @Override
   public void parseJson(JsonModel model, JSONObject json) {
      parseFields((FraudCheckHandler.VerifyResultData) model, json);
   }
   @Override
   public JSONObject toJson(JsonModel model, JSONObject json) {
        return toJson((FraudCheckHandler.VerifyResultData) model, json);
    }

    private static void parseFields(FraudCheckHandler.VerifyResultData verifyResultData, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean yields false when the key is missing or the value is not boolean-like.
        verifyResultData.success = json.optBoolean(StringCipher.decrypt(new byte[]{}, 32));
    }

    private static org.json.JSONObject toJson(FraudCheckHandler.VerifyResultData verifyResultData, JSONObject json) {
        // A null json gets a new object, so callers receive a non-null result.
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written; false is omitted because reading an absent key gives false again.
        if (verifyResultData.success) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 214), verifyResultData.success);
        }
        return json;
    }
}
