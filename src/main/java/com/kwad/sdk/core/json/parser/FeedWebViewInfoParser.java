/*
 * Reads and writes a FeedWebViewInfo: three string fields, a long duration and an int time type.
 * Parsing normalises JSON nulls in strings to empty text. Writing omits empty strings and zero
 * numbers, so an all-default model produces an empty object.
 */
package com.kwad.sdk.core.json.parser;

import com.text.crypto.codec.StringDecoder;
import com.kwad.components.ad.feed.monitor.FeedWebViewInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import strings.obfuscation.crypto.codec.cipher.StringCipher;

import org.json.JSONObject;

public final class FeedWebViewInfoParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		parseFields((FeedWebViewInfo) jsonModel, jSONObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeFields((FeedWebViewInfo) jsonModel, jSONObject);
	}

	private static void parseFields(FeedWebViewInfo feedWebViewInfo, JSONObject jSONObject){
		if(jSONObject == null)
			return;
		feedWebViewInfo.event = jSONObject.optString(StringCipher.decode(new byte[]{}, 203));
		// optString returns "null" for a JSON null value. This and the two checks below reset that
		// text to "", matching the empty-string test in writeFields.
		if (JSONObject.NULL.toString().equals(feedWebViewInfo.event)) {
			feedWebViewInfo.event = "";
		}
		feedWebViewInfo.url = jSONObject.optString(StringDecoder.decode(new byte[]{}, 70));
		if (JSONObject.NULL.toString().equals(feedWebViewInfo.url)) {
			feedWebViewInfo.url = "";
		}
		feedWebViewInfo.sceneId = jSONObject.optString(StringDecoder.decode(new byte[]{}, 182));
		if (JSONObject.NULL.toString().equals(feedWebViewInfo.sceneId)) {
			feedWebViewInfo.sceneId = "";
		}
		// optLong falls back to 0 when the key is missing.
		feedWebViewInfo.durationMs = jSONObject.optLong(StringCipher.decode(new byte[]{}, 188));
		feedWebViewInfo.timeType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 63));
	}

	private static JSONObject writeFields(FeedWebViewInfo feedWebViewInfo, JSONObject jSONObject){
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// A null or "" string adds no key; for example, an event of "" with url "x" writes only
		// the url.
		if (feedWebViewInfo.event != null && !feedWebViewInfo.event.equals("")) {
			JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 107), feedWebViewInfo.event);
		}
		if (feedWebViewInfo.url != null && !feedWebViewInfo.url.equals("")) {
			JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 249), feedWebViewInfo.url);
		}
		if (feedWebViewInfo.sceneId != null && !feedWebViewInfo.sceneId.equals("")) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 95), feedWebViewInfo.sceneId);
		}
		// Zero numbers are left out, so durationMs 0 or timeType 0 produce no entry.
		if (feedWebViewInfo.durationMs != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 55), feedWebViewInfo.durationMs);
		}
		if (feedWebViewInfo.timeType != 0) {
			JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 181), feedWebViewInfo.timeType);
		}
		return jSONObject;
	}
}
