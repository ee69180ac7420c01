/*
 * Serializes an AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo. It holds two long timings, an int
 * style and three strings (two descriptions and an icon URL). parseJson casts and calls
 * readFields, which sets every field from the JSON with org.json defaults and turns a JSON null in
 * a string field into "". toJson casts and calls writeFields, which adds only fields that are
 * non-zero or non-empty. That keeps the output minimal, and reading it back rebuilds the same
 * defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;
import com.text.codec.strings.TextDecoder;

import org.json.JSONObject;

public final class DetailTopToolBarInfoJsonParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		readFields((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo) jsonModel, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeFields((AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo) jsonModel, jSONObject);
	}

	private static void readFields(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo, JSONObject jSONObject) {
		// A null source makes the read a no-op, and the model keeps its prior state.
		if (jSONObject == null) {
			return;
		}
		// optLong keeps the full 64-bit value and gives 0 when the key is absent or not numeric.
		detailTopToolBarInfo.callButtonShowTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 16));
		detailTopToolBarInfo.callButtonDescription = jSONObject.optString(TextDecoder.decode(new byte[]{}, 253));
		// optString returns "null" for a JSON null. Mapping it to "" makes it equal to a missing
		// key, and a literal "null" string is cleared the same way.
		if (JSONObject.NULL.toString().equals(detailTopToolBarInfo.callButtonDescription)) {
			detailTopToolBarInfo.callButtonDescription = "";
		}
		detailTopToolBarInfo.rewardIconUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, 43));
		if (JSONObject.NULL.toString().equals(detailTopToolBarInfo.rewardIconUrl)) {
			detailTopToolBarInfo.rewardIconUrl = "";
		}
		detailTopToolBarInfo.rewardCallDescription = jSONObject.optString(TextDecoder.decode(new byte[]{}, 7));
		if (JSONObject.NULL.toString().equals(detailTopToolBarInfo.rewardCallDescription)) {
			detailTopToolBarInfo.rewardCallDescription = "";
		}
		detailTopToolBarInfo.style = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 108));
		// maxTimeOut is read as a long, the same as callButtonShowTime.
		detailTopToolBarInfo.maxTimeOut = jSONObject.optLong(TextDecoder.decode(new byte[]{}, 72));
	}

	private static JSONObject writeFields(AdStyleInfo.PlayDetailInfo.DetailTopToolBarInfo detailTopToolBarInfo, JSONObject jSONObject) {
		// The target is created when the caller passes none. A given target is filled in place and
		// returned.
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// A time of 0 is skipped because a missing key reads back as 0.
		if (detailTopToolBarInfo.callButtonShowTime != 0) {
			JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 191), detailTopToolBarInfo.callButtonShowTime);
		}
		if (detailTopToolBarInfo.callButtonDescription != null && !detailTopToolBarInfo.callButtonDescription.equals("")) {
			JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 102), detailTopToolBarInfo.callButtonDescription);
		}
		if (detailTopToolBarInfo.rewardIconUrl != null && !detailTopToolBarInfo.rewardIconUrl.equals("")) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 163), detailTopToolBarInfo.rewardIconUrl);
		}
		if (detailTopToolBarInfo.rewardCallDescription != null && !detailTopToolBarInfo.rewardCallDescription.equals("")) {
			JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 51), detailTopToolBarInfo.rewardCallDescription);
		}
		if (detailTopToolBarInfo.style != 0) {
			JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 27), detailTopToolBarInfo.style);
		}
		// A maxTimeOut of 0 is left out as well, so zero timings never appear in the output.
		if (detailTopToolBarInfo.maxTimeOut != 0) {
			JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 173), detailTopToolBarInfo.maxTimeOut);
		}
		return jSONObject;
	}
}
