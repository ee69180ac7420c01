/*
 * Converts SplashPreloadManager.PreLoadItem to and from a JSONObject through parseJson and toJson,
 * which cast the model and delegate to private static helpers. The reader copies two long times, a
 * preload id and a material type, defaulting to 0 or an empty string. The writer adds only
 * non-zero numbers and non-empty ids.
 */
package com.kwad.sdk.core.json.parser;

public final class PreLoadItemJsonParser implements com.kwad.sdk.core.JsonParser {
	@Override
	public final void parseJson(com.kwad.sdk.core.JsonModel javaData, org.json.JSONObject object) {
		readPreLoadItem((com.kwad.components.ad.splashscreen.SplashPreloadManager.PreLoadItem) javaData, object);
	}

	@Override
	public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel o, org.json.JSONObject object) {
		return writePreLoadItem((com.kwad.components.ad.splashscreen.SplashPreloadManager.PreLoadItem) o, object);
	}
	
	private static void readPreLoadItem(com.kwad.components.ad.splashscreen.SplashPreloadManager.PreLoadItem preLoadItem, org.json.JSONObject jSONObject) {
		// A null source returns early, keeping the item's current values.
		if (jSONObject == null) {
			return;
		}
		// cacheTime and expiredTime become 0 when their keys are missing or cannot be read as
		// numbers.
		preLoadItem.cacheTime = jSONObject.optLong(app.text.crypto.StringDecoder.decode(new byte[]{}, 186));
		preLoadItem.expiredTime = jSONObject.optLong(app.text.crypto.StringDecoder.decode(new byte[]{}, 109));
		preLoadItem.preloadId = jSONObject.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 233));
		// optString returns "null" for a JSON null, so this maps it to "". A missing key already
		// gives "".
		if (org.json.JSONObject.NULL.toString().equals(preLoadItem.preloadId)) {
			preLoadItem.preloadId = "";
		}
		// materialType defaults to 0 when absent.
		preLoadItem.materialType = jSONObject.optInt(com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 239));
	}
	
	private static org.json.JSONObject writePreLoadItem(com.kwad.components.ad.splashscreen.SplashPreloadManager.PreLoadItem preLoadItem, org.json.JSONObject jSONObject) {
		// A null target is replaced with a new object, which is then filled and returned.
		if (jSONObject == null) {
			jSONObject = new org.json.JSONObject();
		}
		// A time of 0 is treated as unset and adds no key, and the same holds for expiredTime.
		if (preLoadItem.cacheTime != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 163), preLoadItem.cacheTime);
		}
		if (preLoadItem.expiredTime != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 232), preLoadItem.expiredTime);
		}
		// An id that is null or "" is left out, so a value the reader normalised from "null" never
		// reaches the output.
		if (preLoadItem.preloadId != null && !preLoadItem.preloadId.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 69), preLoadItem.preloadId);
		}
		if (preLoadItem.materialType != 0) {
			// A materialType of 0 is skipped, so an item with every field at its default gives
			// back an empty object.
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 211), preLoadItem.materialType);
		}
		return jSONObject;
	}
}
