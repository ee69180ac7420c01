/*
 * Maps an AdMatrixInfo.FullScreenInfo, whose only handled field is a nested AdInteractionInfo, to
 * and from JSON. Parsing builds a new nested model and lets it read its own sub-object. Writing
 * hands that nested model to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import strings.obfuscation.crypto.codec.cipher.StringCipher;

import org.json.JSONObject;

public final class FullScreenInfoParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		parseFields((com.kwad.sdk.core.response.model.AdMatrixInfo.FullScreenInfo) jsonModel, jSONObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeFields((com.kwad.sdk.core.response.model.AdMatrixInfo.FullScreenInfo) jsonModel, jSONObject);
	}

	private static void parseFields(com.kwad.sdk.core.response.model.AdMatrixInfo.FullScreenInfo fullScreenInfo, JSONObject jSONObject){
		if(jSONObject == null)
			return;
		// A fresh AdInteractionInfo replaces any previous one on every parse. optJSONObject
		// returns null when the key is missing or not an object, and that null is passed on to the
		// nested parseJson.
		fullScreenInfo.interactionInfo = new com.kwad.sdk.core.response.model.AdMatrixInfo.AdInteractionInfo();
		fullScreenInfo.interactionInfo.parseJson(jSONObject.optJSONObject(StringCipher.decode(new byte[]{}, 116)));
	}

	private static JSONObject writeFields(com.kwad.sdk.core.response.model.AdMatrixInfo.FullScreenInfo fullScreenInfo, JSONObject jSONObject){
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// The nested model is passed with no null check, unlike the scalar fields in the other
		// parsers.
		JsonUtils.putModel(jSONObject, StringCipher.decode(new byte[]{}, 48), fullScreenInfo.interactionInfo);
		return jSONObject;
	}
}
