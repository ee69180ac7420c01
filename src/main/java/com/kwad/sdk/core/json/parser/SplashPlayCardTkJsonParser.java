/*
 * Carries the single int tkTimeout of AdMatrixInfo.SplashPlayCardTKInfo between the model and a
 * JSONObject, through casts in parseJson and toJson to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.textcrypt.runtime.util.StringDecoder;

import org.json.JSONObject;

import textcrypt.runtime.support.codec.keyed.KeyedStringDecoder;

public final class SplashPlayCardTkJsonParser implements JsonParser {

	@Override
	public final void parseJson(JsonModel jsonReceiver, JSONObject jSONObject) {
     readFields((AdMatrixInfo.SplashPlayCardTKInfo) jsonReceiver, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonReceiver, JSONObject jSONObject) {
      return writeFields((AdMatrixInfo.SplashPlayCardTKInfo) jsonReceiver, jSONObject);
	}

	private static void readFields(AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		// When the key is missing or not numeric, the default is the integer parsed from a decoded
		// string. A non-integer string there makes new Integer throw NumberFormatException and
		// aborts the read.
		splashPlayCardTKInfo.tkTimeout = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 206), new Integer(StringDecoder.decode(new byte[]{}, 231)).intValue());
	}

	private static JSONObject writeFields(AdMatrixInfo.SplashPlayCardTKInfo splashPlayCardTKInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// Written even when 0, because on read a missing key falls back to the decoded default
		// rather than to 0.
		JsonUtils.putValue(jSONObject, KeyedStringDecoder.decode(new byte[]{}, 217), splashPlayCardTKInfo.tkTimeout);
		return jSONObject;
	}
}
