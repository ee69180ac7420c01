/*
 * Converts a TkResultHandler.TkRequestResult, which holds a status, an error code and an error
 * message, to and from JSON through casts in parseJson and toJson to the static helpers. Reads
 * turn missing numbers into 0 and a missing message into the empty string, and writes omit those
 * same default values. A result with status 0, error code 0 and no message therefore serializes to
 * no keys.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.handler.TkResultHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.textcrypt.runtime.util.StringDecoder;

import org.json.JSONObject;

import textcrypt.runtime.support.codec.keyed.KeyedStringDecoder;

public final class TachikomaResultJsonParser implements JsonParser {

	@Override
	public final void parseJson(JsonModel requestResult, JSONObject jSONObject) {
     readFields((TkResultHandler.TkRequestResult) requestResult, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonReceiver, JSONObject jSONObject) {
     return writeFields((TkResultHandler.TkRequestResult) jsonReceiver, jSONObject);
	}

	private static void readFields(TkResultHandler.TkRequestResult tkRequestResult, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		// optInt truncates fractional numbers and coerces numeric strings; for example, 2.7
		// becomes 2.
		tkRequestResult.status = jSONObject.optInt(KeyedStringDecoder.decode(new byte[]{}, 198));
		tkRequestResult.errorCode = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 200));
		tkRequestResult.errorMsg = jSONObject.optString(StringDecoder.decode(new byte[]{}, 243));
		// optString returns a JSON null as "null"; this check maps that, and a literal "null"
		// message, to an empty one.
		if (JSONObject.NULL.toString().equals(tkRequestResult.errorMsg)) {
			tkRequestResult.errorMsg = "";
		}
	}

	private static JSONObject writeFields(TkResultHandler.TkRequestResult tkRequestResult, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		if (tkRequestResult.status != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 146), tkRequestResult.status);
		}
		if (tkRequestResult.errorCode != 0) {
			JsonUtils.putValue(jSONObject, KeyedStringDecoder.decode(new byte[]{}, 93), tkRequestResult.errorCode);
		}
		String str = tkRequestResult.errorMsg;

		// Null and empty messages are skipped alike.
		if (str != null && !str.equals("")) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 206), tkRequestResult.errorMsg);
		}
		return jSONObject;
	}
}
