/*
 * Converts the fraud flag and code of a RewardFraudVerifyRespInfo.FraudDataInfo to and from JSON.
 * Defaults are dropped on write: a false flag and a zero code add nothing.
 */
package com.kwad.sdk.core.json.parser;

import com.text.crypto.codec.StringDecoder;
import com.kwad.components.ad.reward.model.RewardFraudVerifyRespInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import strings.obfuscation.crypto.codec.cipher.StringCipher;

import org.json.JSONObject;

public final class FraudDataInfoParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		parseFields((RewardFraudVerifyRespInfo.FraudDataInfo) jsonModel, jSONObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeFields((RewardFraudVerifyRespInfo.FraudDataInfo) jsonModel, jSONObject);
	}

	private static void parseFields(RewardFraudVerifyRespInfo.FraudDataInfo fraudDataInfo, JSONObject jSONObject){
		if(jSONObject == null)
			return;
		// optBoolean returns false when the key is missing or its value is not a boolean or a
		// "true"/"false" string.
		fraudDataInfo.fraud = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 30));
		fraudDataInfo.code = jSONObject.optInt(StringCipher.decode(new byte[]{}, 237));
	}

	private static JSONObject writeFields(RewardFraudVerifyRespInfo.FraudDataInfo fraudDataInfo, JSONObject jSONObject){
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// Only a true flag is written; false is left out, and a missing key reads back as false.
		if (fraudDataInfo.fraud) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 156), fraudDataInfo.fraud);
		}
		// A code of 0 is skipped, in line with optInt returning 0 for a missing key.
		if (fraudDataInfo.code != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 223), fraudDataInfo.code);
		}
		return jSONObject;
	}
}
