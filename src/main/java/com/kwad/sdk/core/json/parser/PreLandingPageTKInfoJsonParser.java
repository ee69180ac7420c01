/*
 * Maps the preLandingPageShowType int of AdMatrixInfo.PreLandingPageTKInfo to and from a
 * JSONObject, with parseJson and toJson casting the model and delegating to private static
 * helpers.
 */
package com.kwad.sdk.core.json.parser;

public final class PreLandingPageTKInfoJsonParser implements com.kwad.sdk.core.JsonParser {
	@Override
	public final void parseJson(com.kwad.sdk.core.JsonModel javaData, org.json.JSONObject object) {
		readPreLandingPageTKInfo((com.kwad.sdk.core.response.model.AdMatrixInfo.PreLandingPageTKInfo) javaData, object);
	}

	@Override
	public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel o, org.json.JSONObject object) {
		return writePreLandingPageTKInfo((com.kwad.sdk.core.response.model.AdMatrixInfo.PreLandingPageTKInfo) o, object);
	}
	
	private static void readPreLandingPageTKInfo(com.kwad.sdk.core.response.model.AdMatrixInfo.PreLandingPageTKInfo preLandingPageTKInfo, org.json.JSONObject jSONObject) {
		// With a null source the field keeps its existing value.
		if (jSONObject == null) {
			return;
		}
		// When the key is absent or not numeric, the fallback is an int parsed by new
		// Integer(String) from a decoder-produced string, not 0.
		preLandingPageTKInfo.preLandingPageShowType = jSONObject.optInt(com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 131), new Integer(com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 89)).intValue());
	}
	
	private static org.json.JSONObject writePreLandingPageTKInfo(com.kwad.sdk.core.response.model.AdMatrixInfo.PreLandingPageTKInfo preLandingPageTKInfo, org.json.JSONObject jSONObject) {
		// A null target becomes a fresh object; otherwise the caller's object is extended and
		// returned.
		if (jSONObject == null) {
			jSONObject = new org.json.JSONObject();
		}
		// Written without a zero check, so the key is present even when the show type is 0.
		com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 192), preLandingPageTKInfo.preLandingPageShowType);
		return jSONObject;
	}
}
