/*
 * Converts a commercial report record (status, result code, request id, request source and request
 * type) to and from a JSONObject. parseJson and toJson cast the model to CommercialReportInfo and
 * delegate to readFields and writeFields, which keep no state. Reading falls back to the org.json
 * defaults of 0 and "" for missing keys, and writing leaves out any field still at those defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.filter.CommercialReportInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.cipher.StringDecryptor;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class CommercialReportJsonParser implements JsonParser {
	/**
	 * A model of another type throws ClassCastException. A null model fails with
	 * NullPointerException at the first field assignment, unless json is also null.
	 */
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((CommercialReportInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((CommercialReportInfo) model, json);
	}

	private static void readFields(CommercialReportInfo commercialReportInfo, JSONObject json) {
		if (json == null) {
			return;
		}
		// status and resultCode become 0 when absent or non-numeric, so a real 0 cannot be told
		// apart from a missing value.
		commercialReportInfo.status = json.optInt(StringDecoder.decode(new byte[]{}, 175));
		commercialReportInfo.resultCode = json.optInt(StringDecoder.decode(new byte[]{}, 4));
		commercialReportInfo.requestId = json.optString(StringDecryptor.decode(new byte[]{}, 215));
		// optString returns the text "null" for a JSON null, and that text is replaced with "".
		if (JSONObject.NULL.toString().equals(commercialReportInfo.requestId)) {
			commercialReportInfo.requestId = "";
		}
		commercialReportInfo.requestSource = json.optString(StringDecryptor.decode(new byte[]{}, 133));
		if (JSONObject.NULL.toString().equals(commercialReportInfo.requestSource)) {
			commercialReportInfo.requestSource = "";
		}
		commercialReportInfo.requestType = json.optInt(StringDecryptor.decode(new byte[]{}, 255));
	}

	private static JSONObject writeFields(CommercialReportInfo commercialReportInfo, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// A zero status writes nothing. For example, status 2 with resultCode 0 and requestType 0
		// yields only a status key, plus any non-empty strings.
		if (commercialReportInfo.status != 0) {
			JsonUtils.putValue(json,
					StringDecoder.decode(new byte[]{}, 129),
					commercialReportInfo.status);
		}
		if (commercialReportInfo.resultCode != 0) {
			JsonUtils.putValue(json,
					StringDecoder.decode(new byte[]{}, 5),
					commercialReportInfo.resultCode);
		}
		// Null and empty request ids are both omitted, and either one reads back as "".
		if (commercialReportInfo.requestId != null && !commercialReportInfo.requestId.equals("")) {
			JsonUtils.putValue(json,
					StringDecryptor.decode(new byte[]{}, 75),
					commercialReportInfo.requestId);
		}
		if (commercialReportInfo.requestSource != null && !commercialReportInfo.requestSource.equals("")) {
			JsonUtils.putValue(json,
					StringDecryptor.decode(new byte[]{}, 9),
					commercialReportInfo.requestSource);
		}
		if (commercialReportInfo.requestType != 0) {
			JsonUtils.putValue(json,
					StringDecoder.decode(new byte[]{}, 94),
					commercialReportInfo.requestType);
		}
		return json;
	}
}
