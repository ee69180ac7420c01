/*
 * Reads and writes the single int value of a TachikomaInfo. A missing key reads as 0, and 0 is
 * never written.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;
import com.text.codec.strings.TextDecoder;

import org.json.JSONObject;

public final class TachikomaConfigJsonParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		readFields((TachikomaInfo) jsonModel, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeFields((TachikomaInfo) jsonModel, jSONObject);
	}

	private static void readFields(TachikomaInfo tachikomaInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		// optInt gives 0 for an absent or non-numeric key.
		tachikomaInfo.value = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 191));
	}

	private static JSONObject writeFields(TachikomaInfo tachikomaInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// Skipping 0 keeps the output free of default values, and reading it back restores 0
		// anyway.
		if (tachikomaInfo.value != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 69), tachikomaInfo.value);
		}
		return jSONObject;
	}
}
