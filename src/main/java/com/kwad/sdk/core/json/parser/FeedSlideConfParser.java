/*
 * Converts a FeedSlideConf between its two int range fields and a JSON object. A null input leaves
 * the model unchanged on parse. On write, a new object is created only when none is given, and any
 * zero range is left out.
 */
package com.kwad.sdk.core.json.parser;

import com.text.crypto.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.FeedSlideConf;
import com.kwad.sdk.utils.JsonUtils;

import strings.obfuscation.crypto.codec.cipher.StringCipher;

import org.json.JSONObject;

public final class FeedSlideConfParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		parseFields((FeedSlideConf) jsonModel, jSONObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeFields((FeedSlideConf) jsonModel, jSONObject);
	}

	private static void parseFields(FeedSlideConf feedSlideConf, JSONObject jSONObject){
		if(jSONObject == null)
			return;
		// optInt gives 0 for a missing or unconvertible key, so an absent bound reads as 0.
		feedSlideConf.maxRange = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 12));
		feedSlideConf.minRange = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 8));
	}

	private static JSONObject writeFields(FeedSlideConf feedSlideConf, JSONObject jSONObject){
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// A bound of 0 is skipped, so a conf with maxRange 0 and minRange 5 writes only the
		// minimum.
		if (feedSlideConf.maxRange != 0) {
			JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 148), feedSlideConf.maxRange);
		}
		if (feedSlideConf.minRange != 0) {
			JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 52), feedSlideConf.minRange);
		}
		return jSONObject;
	}
}
