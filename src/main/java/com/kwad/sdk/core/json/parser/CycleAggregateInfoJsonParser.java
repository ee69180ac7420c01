/*
 * Moves the three icon URL strings of an AdMatrixInfo.CycleAggregateInfo between the model and a
 * JSONObject. parseJson casts the model and calls readFields, which sets each URL from the JSON
 * and falls back to "" when a key is missing or holds JSON null. toJson casts the model and calls
 * writeFields, which writes only non-empty URLs. After a write and then a read, an empty or null
 * URL therefore comes back as "".
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;
import com.text.codec.strings.TextDecoder;

import org.json.JSONObject;

public final class CycleAggregateInfoJsonParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		readFields((AdMatrixInfo.CycleAggregateInfo) jsonModel, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeFields((AdMatrixInfo.CycleAggregateInfo) jsonModel, jSONObject);
	}

	private static void readFields(AdMatrixInfo.CycleAggregateInfo cycleAggregateInfo, JSONObject jSONObject) {
		// A null source returns at once and leaves the earlier URLs in place.
		if (jSONObject == null) {
			return;
		}
		cycleAggregateInfo.cutIconUrl = jSONObject.optString(TextDecoder.decode(new byte[]{}, 209));
		// optString yields "null" for a JSON null, so the value is reset to "" to match a missing
		// key.
		if (JSONObject.NULL.toString().equals(cycleAggregateInfo.cutIconUrl)) {
			cycleAggregateInfo.cutIconUrl = "";
		}
		cycleAggregateInfo.refreshIconUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, 80));
		if (JSONObject.NULL.toString().equals(cycleAggregateInfo.refreshIconUrl)) {
			cycleAggregateInfo.refreshIconUrl = "";
		}
		cycleAggregateInfo.convertIconUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, 42));
		if (JSONObject.NULL.toString().equals(cycleAggregateInfo.convertIconUrl)) {
			cycleAggregateInfo.convertIconUrl = "";
		}
	}

	private static JSONObject writeFields(AdMatrixInfo.CycleAggregateInfo cycleAggregateInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			// A null target is replaced by a new object. A given target is filled in place and
			// returned.
			jSONObject = new JSONObject();
		}
		// Null and "" are both skipped, so neither produces a key.
		if (cycleAggregateInfo.cutIconUrl != null && !cycleAggregateInfo.cutIconUrl.equals("")) {
			JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 48), cycleAggregateInfo.cutIconUrl);
		}
		if (cycleAggregateInfo.refreshIconUrl != null && !cycleAggregateInfo.refreshIconUrl.equals("")) {
			JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 178), cycleAggregateInfo.refreshIconUrl);
		}
		if (cycleAggregateInfo.convertIconUrl != null && !cycleAggregateInfo.convertIconUrl.equals("")) {
			JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 248), cycleAggregateInfo.convertIconUrl);
		}
		return jSONObject;
	}
}
