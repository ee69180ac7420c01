/*
 * Converts an AdResponse model to and from an org.json JSONObject through the JsonParser pair
 * parseJson and toJson, each of which casts the generic JsonModel and hands off to a private
 * static reader or writer. The reader copies six fields using opt lookups, so absent keys fall
 * back to defaults instead of throwing. The writer adds keys to a supplied or new object and
 * leaves out most fields that still hold their zero value.
 */
package com.kwad.sdk.core.json.parser;

public final class AdResponseJsonParser implements com.kwad.sdk.core.JsonParser {
	/**
	 * The cast means any JsonModel that is not an AdResponse raises ClassCastException. The model
	 * is filled in place, and nothing is returned.
	 */
	@Override
	public final void parseJson(com.kwad.sdk.core.JsonModel javaData, org.json.JSONObject object) {
		readAdResponse((com.kwad.sdk.core.response.model.AdResponse) javaData, object);
	}

	@Override
	public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel o, org.json.JSONObject object) {
		return writeAdResponse((com.kwad.sdk.core.response.model.AdResponse) o, object);
	}
	
	private static void readAdResponse(com.kwad.sdk.core.response.model.AdResponse adResponse, org.json.JSONObject jSONObject) {
		// A null source leaves every field of the model as it was rather than resetting it.
		if (jSONObject == null) {
			return;
		}
		// optLong, optInt and optBoolean give 0 or false when the key is missing or its value
		// cannot be converted.
		adResponse.posId = jSONObject.optLong(com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 39));
		adResponse.adNum = jSONObject.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 134));
		adResponse.fromCache = jSONObject.optBoolean(app.text.crypto.StringDecoder.decode(new byte[]{}, 136));
		// Unlike the fields above, a missing requestTime does not fall back to 0. It falls back to
		// a number parsed by new Long(String) from a decoder-produced string, and materialLimit
		// below follows the same pattern with new Integer.
		adResponse.requestTime = jSONObject.optLong(com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 143), new Long(app.text.crypto.StringDecoder.decode(new byte[]{}, 33)).longValue());
		adResponse.loadType = jSONObject.optInt(com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 224));
		adResponse.materialLimit = jSONObject.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 217), new Integer(app.text.crypto.StringDecoder.decode(new byte[]{}, 239)).intValue());
	}
	
	private static org.json.JSONObject writeAdResponse(com.kwad.sdk.core.response.model.AdResponse adResponse, org.json.JSONObject jSONObject) {
		// With a null target a fresh object is built; otherwise keys are added to the caller's
		// object, which is also the return value.
		if (jSONObject == null) {
			jSONObject = new org.json.JSONObject();
		}
		// Zero and false values are skipped, so a posId of 0 adds no key at all.
		if (adResponse.posId != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 244), adResponse.posId);
		}
		if (adResponse.adNum != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 126), adResponse.adNum);
		}
		if (adResponse.fromCache) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 106), adResponse.fromCache);
		}
		// requestTime and materialLimit are written unconditionally, so they appear even when they
		// are 0.
		com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 159), adResponse.requestTime);
		if (adResponse.loadType != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 34), adResponse.loadType);
		}
		com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 237), adResponse.materialLimit);
		return jSONObject;
	}
}
