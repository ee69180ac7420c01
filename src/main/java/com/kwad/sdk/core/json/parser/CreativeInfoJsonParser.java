/*
 * Converts a CreativeInfo model's creative id and ad style to and from JSON. Unlike the other
 * parsers, reading passes explicit fallback values, and writing always emits both fields, even
 * when they are zero.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.CreativeInfoHandler.CreativeInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import com.stringcipher.text.codec.StringCipher;

import app.text.crypto.strings.decoder.StringDecoder;

import org.json.JSONObject;

public final class CreativeInfoJsonParser implements JsonParser {

	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		parseFields((CreativeInfo) jsonModel, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeFields((CreativeInfo) jsonModel, jSONObject);
	}

	private static void parseFields(CreativeInfo creativeInfo, JSONObject jSONObject) {
		if (jSONObject != null) {
			// The fallback comes from parsing a decoded string with the Long constructor on every
			// call, before optLong runs. It throws NumberFormatException if that string isn't
			// numeric.
			creativeInfo.creativeId = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 174), new Long(StringDecoder.decode(new byte[]{}, 73)).longValue());
			// The int fallback is built the same way, through the Integer constructor.
			creativeInfo.adStyle = jSONObject.optInt(StringCipher.decode(new byte[]{}, 67), new Integer(StringDecoder.decode(new byte[]{}, 41)).intValue());
		}
	}

	private static JSONObject writeFields(CreativeInfo creativeInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// There is no zero check here, so an id of 0 is still written, unlike in the other
		// parsers.
		JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 100), creativeInfo.creativeId);
		JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 24), creativeInfo.adStyle);
		return jSONObject;
	}
}
