/*
 * Converts a landing-info model to and from a JSONObject holding two strings, a page URL and a
 * deep link. parseJson and toJson cast the model, then hand off to readFields and writeFields,
 * which keep no state. Each JSON key is computed by a decode call at the moment it is used rather
 * than held in a constant.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.report2.FuncSwitchInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.cipher.StringDecryptor;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class AdLandingInfoJsonParser implements JsonParser {
	/**
	 * The model must be a FuncSwitchInfo.AdLandingInfo, and any other JsonModel throws
	 * ClassCastException at the cast.
	 */
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((FuncSwitchInfo.AdLandingInfo) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((FuncSwitchInfo.AdLandingInfo) model, json);
	}

	private static void readFields(FuncSwitchInfo.AdLandingInfo adLandingInfo, JSONObject json) {
		// A null object returns early, so the model keeps its current field values rather than
		// having them reset.
		if (json == null) {
			return;
		}
		adLandingInfo.landingPageUrl = json.optString(StringDecryptor.decode(new byte[]{}, 241));
		// optString gives "" for a missing key but the text "null" for a JSON null, so this check
		// makes both cases "". A genuine string "null" is cleared as well.
		if (JSONObject.NULL.toString().equals(adLandingInfo.landingPageUrl)) {
			adLandingInfo.landingPageUrl = "";
		}
		adLandingInfo.landingPageDeepLink = json.optString(StringDecoder.decode(new byte[]{}, 51));
		if (JSONObject.NULL.toString().equals(adLandingInfo.landingPageDeepLink)) {
			adLandingInfo.landingPageDeepLink = "";
		}
	}

	private static JSONObject writeFields(FuncSwitchInfo.AdLandingInfo adLandingInfo, JSONObject json) {
		if (json == null) {
			json = new JSONObject();
		}
		// Null and empty strings are skipped, so an unset field writes no key, and optString reads
		// a missing key back as "".
		if (adLandingInfo.landingPageUrl != null && !adLandingInfo.landingPageUrl.equals("")) {
			JsonUtils.putValue(json,
					StringDecoder.decode(new byte[]{}, 124),
					adLandingInfo.landingPageUrl);
		}
		if (adLandingInfo.landingPageDeepLink != null && !adLandingInfo.landingPageDeepLink.equals("")) {
			JsonUtils.putValue(json,
					StringDecryptor.decode(new byte[]{}, 133),
					adLandingInfo.landingPageDeepLink);
		}
		return json;
	}
}
