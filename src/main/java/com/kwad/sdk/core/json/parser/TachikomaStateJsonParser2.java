/*
 * Transfers an ErrorCodeInfo's int errorCode and boolean handled flag between the model and a
 * JSONObject. parseJson and toJson cast the model and delegate to the static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.ErrorCodeInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.textcrypt.runtime.util.StringDecoder;

import org.json.JSONObject;

import textcrypt.runtime.support.codec.keyed.KeyedStringDecoder;

public final class TachikomaStateJsonParser2 implements JsonParser {

	@Override
	public final void parseJson(JsonModel jsonReceiver, JSONObject jSONObject) {
    readFields((ErrorCodeInfo) jsonReceiver, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonReceiver, JSONObject jSONObject) {
     return writeFields((ErrorCodeInfo) jsonReceiver, jSONObject);
	}

	private static void readFields(ErrorCodeInfo errorCodeInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		// A missing code reads as 0 and a missing or non-boolean flag as false, overwriting any
		// earlier values.
		errorCodeInfo.errorCode = jSONObject.optInt(KeyedStringDecoder.decode(new byte[]{}, 96));
		errorCodeInfo.handled = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 208));
	}

	private static JSONObject writeFields(ErrorCodeInfo errorCodeInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// Zero codes and false flags are left out, so toJson(model, null) for an ErrorCodeInfo
		// holding 0 and false returns an empty object.
		if (errorCodeInfo.errorCode != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 138), errorCodeInfo.errorCode);
		}
		if (errorCodeInfo.handled) {
			JsonUtils.putValue(jSONObject, KeyedStringDecoder.decode(new byte[]{}, 134), errorCodeInfo.handled);
		}
		return jSONObject;
	}
}
