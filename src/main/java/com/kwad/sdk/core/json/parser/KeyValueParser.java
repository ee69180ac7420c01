/*
 * Converts a report IntListItemInfo, a string key paired with an int value, to and from JSON.
 * Parsing normalises a JSON null key to "" and reads a missing value as 0. Writing drops an empty
 * key and a zero value, so each of the two fields can be present on its own.
 */
package com.kwad.sdk.core.json.parser;

import com.text.crypto.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import strings.obfuscation.crypto.codec.cipher.StringCipher;

import org.json.JSONObject;

public final class KeyValueParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		parseFields((com.kwad.sdk.report.model.IntListItemInfo) jsonModel, jSONObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeFields((com.kwad.sdk.report.model.IntListItemInfo) jsonModel, jSONObject);
	}

	private static void parseFields(com.kwad.sdk.report.model.IntListItemInfo intListItemInfo, JSONObject jSONObject){
		if(jSONObject == null)
			return;
		intListItemInfo.key = jSONObject.optString(StringCipher.decode(new byte[]{}, 103));
		// optString reports a JSON null as "null"; this resets it to "", which writeFields then
		// skips.
		if (JSONObject.NULL.toString().equals(intListItemInfo.key)) {
			intListItemInfo.key = "";
		}
		intListItemInfo.value = jSONObject.optInt(StringCipher.decode(new byte[]{}, 0));
	}

	private static JSONObject writeFields(com.kwad.sdk.report.model.IntListItemInfo intListItemInfo, JSONObject jSONObject){
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		if (intListItemInfo.key != null && !intListItemInfo.key.equals("")) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 191), intListItemInfo.key);
		}
		// A value of 0 is left out, so an item with key "a" and value 0 writes only the key.
		if (intListItemInfo.value != 0) {
			JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 165), intListItemInfo.value);
		}
		return jSONObject;
	}
}
