/*
 * Converts AdMatrixInfo.SplashInfo to and from JSON by handing its single nested interactionInfo
 * to AdMatrixInfo.AdInteractionInfo, which parses its own sub-object.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.textcrypt.runtime.util.StringDecoder;

import org.json.JSONObject;

public final class SplashInfoJsonParser implements JsonParser {

	@Override
	public final void parseJson(JsonModel jsonReceiver, JSONObject jSONObject) {
     readFields((AdMatrixInfo.SplashInfo) jsonReceiver,jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonReceiver, JSONObject jSONObject) {
     return writeFields((AdMatrixInfo.SplashInfo) jsonReceiver,jSONObject);
	}

	private static void readFields(AdMatrixInfo.SplashInfo splashInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		// A fresh AdInteractionInfo replaces any earlier one on every non-null read. optJSONObject
		// passes it null when the key is missing or its value is not an object.
		splashInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
		splashInfo.interactionInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 182)));
	}

	private static JSONObject writeFields(AdMatrixInfo.SplashInfo splashInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// Written without a null check on interactionInfo, whereas readFields always creates one.
		JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[]{}, 153), splashInfo.interactionInfo);
		return jSONObject;
	}
}
