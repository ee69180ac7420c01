/*
 * Copies a CommercialInfo's status, url, extraInfo and extraData between the model and a
 * JSONObject. parseJson and toJson cast the JsonModel to CommercialInfo, so any other model type
 * throws ClassCastException, and then hand off to readFields or writeFields. Reading overwrites
 * every field with the JSON value or the org.json default (0 or ""). Writing emits only fields
 * that differ from those defaults, so a field at 0 or empty has no key in the output.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.stage.CommercialInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;
import com.text.codec.strings.TextDecoder;

import org.json.JSONObject;

public final class CommercialInfoJsonParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		readFields((CommercialInfo) jsonModel, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		return writeFields((CommercialInfo) jsonModel, jSONObject);
	}

	private static void readFields(CommercialInfo commercialInfo, JSONObject jSONObject) {
		// A null source leaves every field of the model as it was rather than resetting it.
		if (jSONObject == null) {
			return;
		}
		commercialInfo.status = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 12));
		commercialInfo.url = jSONObject.optString(StringDecoder.decode(new byte[]{}, 7));
		// optString returns the text "null" for a JSON null, and this maps it to "", so null and a
		// missing key read the same. A genuine string "null" also becomes "".
		if (JSONObject.NULL.toString().equals(commercialInfo.url)) {
			commercialInfo.url = "";
		}
		commercialInfo.extraInfo = jSONObject.optString(StringDecoder.decode(new byte[]{}, 103));
		if (JSONObject.NULL.toString().equals(commercialInfo.extraInfo)) {
			commercialInfo.extraInfo = "";
		}
		commercialInfo.extraData = jSONObject.optString(StringDecoder.decode(new byte[]{}, 124));
		if (JSONObject.NULL.toString().equals(commercialInfo.extraData)) {
			commercialInfo.extraData = "";
		}
	}

	private static JSONObject writeFields(CommercialInfo commercialInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			// With no target, a fresh object is built; otherwise keys are added to the caller's
			// object, and that same object is returned.
			jSONObject = new JSONObject();
		}
		// A status of 0 is skipped because reading a missing key gives 0 anyway.
		if (commercialInfo.status != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 55), commercialInfo.status);
		}
		if (commercialInfo.url != null && !commercialInfo.url.equals("")) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 236), commercialInfo.url);
		}
		if (commercialInfo.extraInfo != null && !commercialInfo.extraInfo.equals("")) {
			JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 123), commercialInfo.extraInfo);
		}
		if (commercialInfo.extraData != null && !commercialInfo.extraData.equals("")) {
			JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 23), commercialInfo.extraData);
		}
		return jSONObject;
	}
}
