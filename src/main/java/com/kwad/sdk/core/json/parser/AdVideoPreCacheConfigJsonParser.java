/*
 * Converts a video pre-cache config, made of a cache size and a continue-loading flag, to and from
 * a JSONObject. parseJson and toJson cast the model and delegate to readFields and writeFields.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.utils.JsonUtils;
import com.text.cipher.StringDecryptor;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class AdVideoPreCacheConfigJsonParser
		implements JsonParser {
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((AdVideoPreCacheConfig) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((AdVideoPreCacheConfig) model, json);
	}

	private static void readFields(AdVideoPreCacheConfig adVideoPreCacheConfig, JSONObject json) {
		if (json == null) {
			return;
		}
		// The fallback for a missing or non-numeric size comes from parsing a decoded string as an
		// Integer. That parse throws NumberFormatException if the string is not an integer.
		adVideoPreCacheConfig.adVideoPreCacheSize =
				json.optInt(StringDecoder.decode(new byte[]{}, 143),
						new Integer(StringDecryptor.decode(new byte[]{}, 144)));
		// optBoolean gives false when the key is missing or holds neither a boolean nor
		// "true"/"false" text.
		adVideoPreCacheConfig.continueLoadingAll = json.optBoolean(StringDecoder.decode(new byte[]{}, 172));
	}

	private static JSONObject writeFields(AdVideoPreCacheConfig adVideoPreCacheConfig, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// Unlike the flag, the size is always written, including 0 and negative values.
		JsonUtils.putValue(json,
				StringDecryptor.decode(new byte[]{}, 37),
				adVideoPreCacheConfig.adVideoPreCacheSize);
		// Only true is written, since a left-out false reads back as false through optBoolean's
		// default.
		if (adVideoPreCacheConfig.continueLoadingAll) {
			JsonUtils.putValue(json,
					StringDecoder.decode(new byte[]{}, 32),
					adVideoPreCacheConfig.continueLoadingAll);
		}
		return json;
	}
}
