/*
 * Converts an AdInfo.AdConversionInfo.DeeplinkItemInfo to and from a JSONObject. It handles two
 * integer lists, sceneConf and areaConf, and one url string. readFields always builds new lists
 * and fills them from JSON arrays when they are present. writeFields always writes both lists, but
 * writes the url only when it is non-empty.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.text.crypto.StringDecoder;
import com.text.codec.strings.TextDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeeplinkItemInfoJsonParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		readFields((AdInfo.AdConversionInfo.DeeplinkItemInfo) jsonModel, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeFields((AdInfo.AdConversionInfo.DeeplinkItemInfo) jsonModel, jSONObject);
	}

	private static void readFields(AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		// The list is replaced even when the key is absent. Old entries are dropped, and after a
		// read the list is empty rather than null.
		deeplinkItemInfo.sceneConf = new ArrayList<>();
		JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 169));
		if (optJSONArray != null) {
			for (int i = 0; i < optJSONArray.length(); i++) {
				// Each element must be a boxed Integer. A string, a Long or a JSON null makes the
				// cast throw ClassCastException and stops the read partway through.
				deeplinkItemInfo.sceneConf.add((Integer) optJSONArray.opt(i));
			}
		}
		deeplinkItemInfo.areaConf = new ArrayList<>();
		JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 156));
		if (optJSONArray2 != null) {
			for (int i2 = 0; i2 < optJSONArray2.length(); i2++) {
				deeplinkItemInfo.areaConf.add((Integer) optJSONArray2.opt(i2));
			}
		}
		deeplinkItemInfo.url = jSONObject.optString(StringDecoder.decode(new byte[]{}, 32));
		if (JSONObject.NULL.toString().equals(deeplinkItemInfo.url)) {
			deeplinkItemInfo.url = "";
		}
	}

	private static JSONObject writeFields(AdInfo.AdConversionInfo.DeeplinkItemInfo deeplinkItemInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// The lists are written with no emptiness check, unlike the url, so they are passed on
		// even when null or empty.
		JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 13), deeplinkItemInfo.sceneConf);
		JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 113), deeplinkItemInfo.areaConf);
		if (deeplinkItemInfo.url != null && !deeplinkItemInfo.url.equals("")) {
			JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 62), deeplinkItemInfo.url);
		}
		return jSONObject;
	}
}
