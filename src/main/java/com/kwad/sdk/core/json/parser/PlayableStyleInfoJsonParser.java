/*
 * Reads and writes the single playableOrientation int of AdInfo.PlayableStyleInfo against a
 * JSONObject, with parseJson and toJson casting the model and delegating to private static
 * helpers.
 */
package com.kwad.sdk.core.json.parser;

public final class PlayableStyleInfoJsonParser implements com.kwad.sdk.core.JsonParser {
	@Override
	public final void parseJson(com.kwad.sdk.core.JsonModel javaData, org.json.JSONObject object) {
		readPlayableStyleInfo((com.kwad.sdk.core.response.model.AdInfo.PlayableStyleInfo) javaData, object);
	}

	@Override
	public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel o, org.json.JSONObject object) {
		return writePlayableStyleInfo((com.kwad.sdk.core.response.model.AdInfo.PlayableStyleInfo) o, object);
	}
	
	private static void readPlayableStyleInfo(com.kwad.sdk.core.response.model.AdInfo.PlayableStyleInfo playableStyleInfo, org.json.JSONObject jSONObject) {
		// A null source leaves playableOrientation unchanged; a missing or non-numeric key sets it
		// to 0.
		if (jSONObject == null) {
			return;
		}
		playableStyleInfo.playableOrientation = jSONObject.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 35));
	}
	
	private static org.json.JSONObject writePlayableStyleInfo(com.kwad.sdk.core.response.model.AdInfo.PlayableStyleInfo playableStyleInfo, org.json.JSONObject jSONObject) {
		if (jSONObject == null) {
			// A null target is replaced by a new object, and that object or the caller's is
			// returned.
			jSONObject = new org.json.JSONObject();
		}
		// An orientation of 0 adds no key, so the result can be an empty object.
		if (playableStyleInfo.playableOrientation != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 214), playableStyleInfo.playableOrientation);
		}
		return jSONObject;
	}
}
