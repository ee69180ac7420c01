/*
 * Reads and writes the on/off switch and the interval of an
 * AdGlobalConfigInfo.CycleAggregationInfo. A missing key reads as false or 0, and only values
 * other than those defaults are written back.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class CycleAggregationInfoJsonParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		readFields((AdGlobalConfigInfo.CycleAggregationInfo) jsonModel, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeFields((AdGlobalConfigInfo.CycleAggregationInfo) jsonModel, jSONObject);
	}

	private static void readFields(AdGlobalConfigInfo.CycleAggregationInfo cycleAggregationInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		// optBoolean gives false when the key is absent or not a boolean. optInt gives 0 when the
		// key is absent or not numeric.
		cycleAggregationInfo.cycleAggregationSwitch = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 233));
		cycleAggregationInfo.cycleAggregationInterval = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 69));
	}

	private static JSONObject writeFields(AdGlobalConfigInfo.CycleAggregationInfo cycleAggregationInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// Only true is written, so false and a missing key read back the same.
		if (cycleAggregationInfo.cycleAggregationSwitch) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 46), cycleAggregationInfo.cycleAggregationSwitch);
		}
		if (cycleAggregationInfo.cycleAggregationInterval != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 243), cycleAggregationInfo.cycleAggregationInterval);
		}
		return jSONObject;
	}
}
