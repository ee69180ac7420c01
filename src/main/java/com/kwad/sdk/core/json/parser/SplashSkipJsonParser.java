/*
 * Moves the skipSecond count of a SplashSkipViewModel to and from JSON. parseJson and toJson cast
 * the JsonModel and call static helpers that treat 0 as absent.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.splashscreen.local.SplashSkipViewModel;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.textcrypt.runtime.util.StringDecoder;

import org.json.JSONObject;

public final class SplashSkipJsonParser implements JsonParser {

	@Override
	public final void parseJson(JsonModel jsonReceiver, JSONObject jSONObject) {
   readFields((SplashSkipViewModel) jsonReceiver, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonReceiver, JSONObject jSONObject) {
     return writeFields((SplashSkipViewModel) jsonReceiver, jSONObject);
	}

	private static void readFields(SplashSkipViewModel splashSkipViewModel, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		// A missing or non-numeric value reads as 0 and overwrites any earlier value.
		splashSkipViewModel.skipSecond = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 245));
	}

	private static JSONObject writeFields(SplashSkipViewModel splashSkipViewModel, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		// Zero is skipped, so toJson(model, null) with skipSecond == 0 returns an empty object.
		if (splashSkipViewModel.skipSecond != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 201), splashSkipViewModel.skipSecond);
		}
		return jSONObject;
	}
}
