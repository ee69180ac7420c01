/*
 * Maps AdMatrixInfo.SplashSlideInfo to and from JSON: two strings, two ints and a nested
 * DownloadTexts that parses its own sub-object. parseJson and toJson cast the JsonModel and
 * delegate to the static readFields and writeFields. Empty strings and zero ints count as absent,
 * since reads produce them for missing keys and writes leave them out.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.textcrypt.runtime.util.StringDecoder;

import org.json.JSONObject;

import textcrypt.runtime.support.codec.keyed.KeyedStringDecoder;

public final class SplashSlideInfoJsonParser implements JsonParser {

	@Override
	public final void parseJson(JsonModel jsonReceiver, JSONObject jSONObject) {
    readFields((AdMatrixInfo.SplashSlideInfo) jsonReceiver, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonReceiver, JSONObject jSONObject) {
    return writeFields((AdMatrixInfo.SplashSlideInfo) jsonReceiver, jSONObject);
	}

	private static void readFields(AdMatrixInfo.SplashSlideInfo splashSlideInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		splashSlideInfo.title = jSONObject.optString(KeyedStringDecoder.decode(new byte[]{}, 157));

		// optString renders a JSON null as the text "null"; this check turns that, and a literal
		// "null" string, into an empty title.
		if (JSONObject.NULL.toString().equals(splashSlideInfo.title)) {
			splashSlideInfo.title = "";
		}
		splashSlideInfo.subtitle = jSONObject.optString(KeyedStringDecoder.decode(new byte[]{}, 233));

		if (JSONObject.NULL.toString().equals(splashSlideInfo.subtitle)) {
			splashSlideInfo.subtitle = "";
		}
		// optInt coerces numeric strings, so "3" and 3 both read as 3, while a missing key reads
		// as 0.
		splashSlideInfo.style = jSONObject.optInt(KeyedStringDecoder.decode(new byte[]{}, 27));
		splashSlideInfo.convertDistance = jSONObject.optInt(KeyedStringDecoder.decode(new byte[]{}, 222));
		// A new DownloadTexts is created on every non-null read, and it receives null when the key
		// is missing or its value is not an object.
		splashSlideInfo.downloadTexts = new AdMatrixInfo.DownloadTexts();
		splashSlideInfo.downloadTexts.parseJson(jSONObject.optJSONObject(KeyedStringDecoder.decode(new byte[]{}, 37)));
	}

	private static JSONObject writeFields(AdMatrixInfo.SplashSlideInfo splashSlideInfo, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		String str = splashSlideInfo.title;

		// Null and empty titles are both omitted, so an empty title that is written and read back
		// stays empty.
		if (str != null && !str.equals("")) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 232), splashSlideInfo.title);
		}
		String str2 = splashSlideInfo.subtitle;

		if (str2 != null && !str2.equals("")) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 10), splashSlideInfo.subtitle);
		}
		if (splashSlideInfo.style != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 76), splashSlideInfo.style);
		}
		if (splashSlideInfo.convertDistance != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 234), splashSlideInfo.convertDistance);
		}
		// downloadTexts is passed on without a null check, unlike the scalar fields, which are
		// filtered above.
		JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[]{}, 208), splashSlideInfo.downloadTexts);
		return jSONObject;
	}
}
