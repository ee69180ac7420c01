/*
 * Reads and writes the interval in milliseconds (a long) and the show count (an int) of a
 * SplashLocalInfo. parseJson and toJson cast the model and call the static readFields and
 * writeFields. Missing keys read as 0, and zero values are left out on write, so 0 acts as the
 * absent value in both directions.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.splashscreen.local.SplashLocalInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.textcrypt.runtime.util.StringDecoder;

import org.json.JSONObject;

import textcrypt.runtime.support.codec.keyed.KeyedStringDecoder;

public final class SplashLocalJsonParser implements JsonParser {

	@Override
	public final void parseJson(JsonModel jsonReceiver, JSONObject jSONObject) {
    readFields((SplashLocalInfo) jsonReceiver, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonReceiver, JSONObject jSONObject) {
     return writeFields((SplashLocalInfo) jsonReceiver, jSONObject);
	}

	private static void readFields(SplashLocalInfo splashLocalInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		// optLong and optInt also coerce numeric strings and truncate fractional numbers; for
		// example, 1500.9 reads as 1500.
		splashLocalInfo.intervalMillis = jSONObject.optLong(KeyedStringDecoder.decode(new byte[]{}, 133));
		splashLocalInfo.showCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 204));
	}

	private static JSONObject writeFields(SplashLocalInfo splashLocalInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		if (splashLocalInfo.intervalMillis != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 7), splashLocalInfo.intervalMillis);
		}
		if (splashLocalInfo.showCount != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 54), splashLocalInfo.showCount);
		}
		return jSONObject;
	}
}
