/*
 * Converts the AppInfo model used by AppInfoHandler to and from a JSONObject through parseJson and
 * toJson, each casting the JsonModel and delegating to a private static reader or writer. The
 * reader fills version, device, OS, locale and screen fields, and normalises string fields so a
 * JSON null becomes an empty string. The writer builds or extends an object, and every field it
 * emits is guarded: a string only when non-null and non-empty, an int only when non-zero. Key
 * names come from decoder calls at each use rather than from constants.
 */
package com.kwad.sdk.core.json.parser;

public final class AppInfoJsonParser implements com.kwad.sdk.core.JsonParser {
	/**
	 * Casting to AppInfo means passing another JsonModel type raises ClassCastException, and the
	 * target is mutated in place.
	 */
	@Override
	public final void parseJson(com.kwad.sdk.core.JsonModel javaData, org.json.JSONObject object) {
		readAppInfo((com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo) javaData, object);
	}

	@Override
	public final org.json.JSONObject toJson(com.kwad.sdk.core.JsonModel o, org.json.JSONObject object) {
		return writeAppInfo((com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo) o, object);
	}
	
	private static void readAppInfo(com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo appInfo, org.json.JSONObject jSONObject) {
		// A null source returns at once, leaving all AppInfo fields at whatever values they
		// already held.
		if (jSONObject == null) {
			return;
		}
		appInfo.sdkVersion = jSONObject.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 63));
		// optString returns the text "null" for a JSON null value, so this check turns it into "".
		// A missing key already yields "", and an actual string "null" is also mapped to "".
		if (org.json.JSONObject.NULL.toString().equals(appInfo.sdkVersion)) {
			appInfo.sdkVersion = "";
		}
		// Int fields read with optInt become 0 when absent or non-numeric, and are not checked
		// further.
		appInfo.sdkVersionCode = jSONObject.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 82));
		appInfo.engineVersion = jSONObject.optString(com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 255));
		if (org.json.JSONObject.NULL.toString().equals(appInfo.engineVersion)) {
			appInfo.engineVersion = "";
		}
		appInfo.engineVersionCode = jSONObject.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 45));
		appInfo.sdkType = jSONObject.optInt(com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 69));
		appInfo.appVersion = jSONObject.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 32));
		if (org.json.JSONObject.NULL.toString().equals(appInfo.appVersion)) {
			appInfo.appVersion = "";
		}
		appInfo.appName = jSONObject.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 53));
		if (org.json.JSONObject.NULL.toString().equals(appInfo.appName)) {
			appInfo.appName = "";
		}
		appInfo.appId = jSONObject.optString(com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 59));
		if (org.json.JSONObject.NULL.toString().equals(appInfo.appId)) {
			appInfo.appId = "";
		}
		// The same null-to-empty step follows each string field, so after reading no string field
		// of AppInfo is left holding the text "null".
		appInfo.deviceId = jSONObject.optString(com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 167));
		if (org.json.JSONObject.NULL.toString().equals(appInfo.deviceId)) {
			appInfo.deviceId = "";
		}
		appInfo.deviceToken = jSONObject.optString(com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 246));
		if (org.json.JSONObject.NULL.toString().equals(appInfo.deviceToken)) {
			appInfo.deviceToken = "";
		}
		appInfo.model = jSONObject.optString(com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 144));
		if (org.json.JSONObject.NULL.toString().equals(appInfo.model)) {
			appInfo.model = "";
		}
		appInfo.manufacturer = jSONObject.optString(com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 85));
		if (org.json.JSONObject.NULL.toString().equals(appInfo.manufacturer)) {
			appInfo.manufacturer = "";
		}
		// optInt converts a numeric string such as "3" to 3 as well as plain numbers.
		appInfo.osType = jSONObject.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 86));
		appInfo.osVersion = jSONObject.optString(com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 199));
		if (org.json.JSONObject.NULL.toString().equals(appInfo.osVersion)) {
			appInfo.osVersion = "";
		}
		appInfo.osApiLevel = jSONObject.optInt(com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 115));
		appInfo.language = jSONObject.optString(com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 48));
		if (org.json.JSONObject.NULL.toString().equals(appInfo.language)) {
			appInfo.language = "";
		}
		appInfo.locale = jSONObject.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 21));
		if (org.json.JSONObject.NULL.toString().equals(appInfo.locale)) {
			appInfo.locale = "";
		}
		// A fractional value such as 1080.5 is truncated to 1080 by optInt, since it takes the int
		// value of the number.
		appInfo.screenWidth = jSONObject.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 28));
		appInfo.screenHeight = jSONObject.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 248));
		appInfo.statusBarHeight = jSONObject.optInt(com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 52));
		appInfo.titleBarHeight = jSONObject.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 165));
	}
	
	private static org.json.JSONObject writeAppInfo(com.kwad.components.core.webview.jshandler.AppInfoHandler.AppInfo appInfo, org.json.JSONObject jSONObject) {
		// When no target is given a new JSONObject is created; otherwise fields are merged into
		// the caller's object and that same object is returned.
		if (jSONObject == null) {
			jSONObject = new org.json.JSONObject();
		}
		// Strings are emitted only when non-null and non-empty, so a field the reader reset from
		// "null" to "" produces no key here.
		if (appInfo.sdkVersion != null && !appInfo.sdkVersion.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 157), appInfo.sdkVersion);
		}
		// Int fields are emitted only when non-zero: a sdkVersionCode of 0 adds nothing, while
		// 3000 is written.
		if (appInfo.sdkVersionCode != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 178), appInfo.sdkVersionCode);
		}
		if (appInfo.engineVersion != null && !appInfo.engineVersion.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 21), appInfo.engineVersion);
		}
		if (appInfo.engineVersionCode != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 213), appInfo.engineVersionCode);
		}
		if (appInfo.sdkType != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 141), appInfo.sdkType);
		}
		if (appInfo.appVersion != null && !appInfo.appVersion.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 148), appInfo.appVersion);
		}
		if (appInfo.appName != null && !appInfo.appName.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 211), appInfo.appName);
		}
		if (appInfo.appId != null && !appInfo.appId.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 249), appInfo.appId);
		}
		// Device identifiers follow the same empty-string guard, so an unset deviceId or
		// deviceToken is left out of the output.
		if (appInfo.deviceId != null && !appInfo.deviceId.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 63), appInfo.deviceId);
		}
		if (appInfo.deviceToken != null && !appInfo.deviceToken.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 195), appInfo.deviceToken);
		}
		if (appInfo.model != null && !appInfo.model.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 69), appInfo.model);
		}
		if (appInfo.manufacturer != null && !appInfo.manufacturer.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 85), appInfo.manufacturer);
		}
		// osType and osApiLevel of 0 are treated as unset and skipped like the other ints.
		if (appInfo.osType != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 104), appInfo.osType);
		}
		if (appInfo.osVersion != null && !appInfo.osVersion.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 219), appInfo.osVersion);
		}
		if (appInfo.osApiLevel != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 14), appInfo.osApiLevel);
		}
		if (appInfo.language != null && !appInfo.language.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 43), appInfo.language);
		}
		if (appInfo.locale != null && !appInfo.locale.equals("")) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 82), appInfo.locale);
		}
		// Screen and bar sizes of 0 are omitted, so a layout that was never measured adds no
		// dimension keys.
		if (appInfo.screenWidth != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 92), appInfo.screenWidth);
		}
		if (appInfo.screenHeight != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 102), appInfo.screenHeight);
		}
		if (appInfo.statusBarHeight != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, app.text.crypto.StringDecoder.decode(new byte[]{}, 62), appInfo.statusBarHeight);
		}
		if (appInfo.titleBarHeight != 0) {
			com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, com.text.codec.keys.KeyDecoder.decode(new byte[]{}, 193), appInfo.titleBarHeight);
		}
		// The returned object holds only the fields that passed their guards, plus any keys the
		// caller's object already had.
		return jSONObject;
	}
}
