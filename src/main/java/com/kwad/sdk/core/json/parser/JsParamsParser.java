/*
 * Reads and writes the single data string of JsDataHandler.JsParamsInfo. Parsing turns a JSON null
 * into an empty string, and writing leaves out null or empty data, so the two sides agree on "no
 * data".
 */
package com.kwad.sdk.core.json.parser;

import com.text.crypto.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import strings.obfuscation.crypto.codec.cipher.StringCipher;

import org.json.JSONObject;

public final class JsParamsParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		parseFields((com.kwad.components.core.webview.jshandler.JsDataHandler.JsParamsInfo) jsonModel, jSONObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeFields((com.kwad.components.core.webview.jshandler.JsDataHandler.JsParamsInfo) jsonModel, jSONObject);
	}

	private static void parseFields(com.kwad.components.core.webview.jshandler.JsDataHandler.JsParamsInfo jsParamsInfo, JSONObject jSONObject){
		if(jSONObject == null)
			return;
		jsParamsInfo.data = jSONObject.optString(StringDecoder.decode(new byte[]{}, 180));
		// optString returns "null" for a JSON null and "" for a missing key. The check maps the
		// former to "" as well.
		if (JSONObject.NULL.toString().equals(jsParamsInfo.data)) {
			jsParamsInfo.data = "";
		}
	}

	private static JSONObject writeFields(com.kwad.components.core.webview.jshandler.JsDataHandler.JsParamsInfo jsParamsInfo, JSONObject jSONObject){
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// The data field is written only when non-null and non-empty; both null and "" produce an
		// object without the key.
		if (jsParamsInfo.data != null && !jsParamsInfo.data.equals("")) {
			JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 239), jsParamsInfo.data);
		}
		return jSONObject;
	}
}
