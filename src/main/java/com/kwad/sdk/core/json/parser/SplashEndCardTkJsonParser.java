/*
 * Maps an AdMatrixInfo.SplashEndCardTKInfo to and from a JSONObject, covering two int fields and
 * two boolean fields. parseJson and toJson only cast the JsonModel and hand it to the static
 * readFields and writeFields, so a receiver of any other type fails with ClassCastException.
 * Reading falls back to per-field defaults, while writing puts all four fields whatever their
 * value, including zero and false.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.textcrypt.runtime.util.StringDecoder;

import org.json.JSONObject;

import textcrypt.runtime.support.codec.keyed.KeyedStringDecoder;

public final class SplashEndCardTkJsonParser implements JsonParser {

	@Override
	public final void parseJson(JsonModel jsonReceiver, JSONObject jSONObject) {
      readFields((AdMatrixInfo.SplashEndCardTKInfo) jsonReceiver, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonReceiver, JSONObject jSONObject) {
     return writeFields((AdMatrixInfo.SplashEndCardTKInfo) jsonReceiver, jSONObject);
	}

	/**
	 * A null object leaves the receiver untouched; otherwise all four fields are overwritten, by
	 * the JSON value or by its default.
	 */
	private static void readFields(AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		// Each default is built from a decoded string. new Integer throws NumberFormatException if
		// that string is not a decimal integer, and new Boolean yields true only for a
		// case-insensitive "true". optInt and optBoolean use the default when the key is missing
		// or its value cannot be coerced.
		splashEndCardTKInfo.endCardCountDaily = jSONObject.optInt(KeyedStringDecoder.decode(new byte[]{}, 250), new Integer(StringDecoder.decode(new byte[]{}, 210)).intValue());
		splashEndCardTKInfo.endCardShowSecond = jSONObject.optInt(KeyedStringDecoder.decode(new byte[]{}, 178), new Integer(StringDecoder.decode(new byte[]{}, 1)).intValue());
		splashEndCardTKInfo.endCardFullScreenClick = jSONObject.optBoolean(KeyedStringDecoder.decode(new byte[]{}, 177), new Boolean(StringDecoder.decode(new byte[]{}, 253)).booleanValue());
		splashEndCardTKInfo.endCardShowCountDown = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 198), new Boolean(StringDecoder.decode(new byte[]{}, 132)).booleanValue());
	}

	private static JSONObject writeFields(AdMatrixInfo.SplashEndCardTKInfo splashEndCardTKInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 159), splashEndCardTKInfo.endCardCountDaily);
		JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 8), splashEndCardTKInfo.endCardShowSecond);
		JsonUtils.putValue(jSONObject, KeyedStringDecoder.decode(new byte[]{}, 21), splashEndCardTKInfo.endCardFullScreenClick);
		JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 239), splashEndCardTKInfo.endCardShowCountDown);
		return jSONObject;
	}
}
