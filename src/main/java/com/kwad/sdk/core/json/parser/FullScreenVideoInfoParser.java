/*
 * Converts the single end-card switch of AdInfo.FullScreenVideoInfo to and from JSON. A null input
 * leaves the flag unchanged, and a false flag is omitted on write.
 */
package com.kwad.sdk.core.json.parser;

import com.text.crypto.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import strings.obfuscation.crypto.codec.cipher.StringCipher;

import org.json.JSONObject;

public final class FullScreenVideoInfoParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		parseFields((com.kwad.sdk.core.response.model.AdInfo.FullScreenVideoInfo) jsonModel, jSONObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeFields((com.kwad.sdk.core.response.model.AdInfo.FullScreenVideoInfo) jsonModel, jSONObject);
	}

	private static void parseFields(com.kwad.sdk.core.response.model.AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject jSONObject){
		if(jSONObject == null)
			return;
		// optBoolean yields false when the key is missing, so an absent switch reads as off.
		fullScreenVideoInfo.fullScreenEndCardSwitch = jSONObject.optBoolean(StringCipher.decode(new byte[]{}, 9));
	}

	private static JSONObject writeFields(com.kwad.sdk.core.response.model.AdInfo.FullScreenVideoInfo fullScreenVideoInfo, JSONObject jSONObject){
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// Only true is written; a false switch adds no key, and reading a missing key back also
		// gives false.
		if (fullScreenVideoInfo.fullScreenEndCardSwitch) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 76), fullScreenVideoInfo.fullScreenEndCardSwitch);
		}
		return jSONObject;
	}
}
