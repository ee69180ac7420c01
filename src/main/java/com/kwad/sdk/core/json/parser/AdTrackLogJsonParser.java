/*
 * Maps a track-log model to and from a flat JSONObject of string and int fields: ids, switch
 * flags, reward-page measurements, a plugin flag, an SDK version string and the screen
 * orientation. parseJson and toJson cast the model and call readFields or writeFields. When the
 * object is non-null, reading overwrites every field, using org.json defaults for missing keys.
 * Writing emits only the fields that differ from those defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.track.AdTrackLog;
import com.kwad.sdk.utils.JsonUtils;
import com.text.cipher.StringDecryptor;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class AdTrackLogJsonParser implements JsonParser {
	/**
	 * Any model that is not an AdTrackLog throws ClassCastException here.
	 */
	@Override
	public final void parseJson(JsonModel model, JSONObject json) {
		readFields((AdTrackLog) model, json);
	}

	@Override
	public final JSONObject toJson(JsonModel model, JSONObject json) {
		return writeFields((AdTrackLog) model, json);
	}

	private static void readFields(AdTrackLog adTrackLog, JSONObject json) {
		// Null input returns before any assignment, so the model keeps whatever values it already
		// had.
		if (json == null) {
			return;
		}
		adTrackLog.templateId = json.optString(StringDecryptor.decode(new byte[]{}, 255));
		// A JSON null comes back from optString as the text "null" and is replaced with "". This
		// matches the "" that a missing key already yields.
		if (JSONObject.NULL.toString().equals(adTrackLog.templateId)) {
			adTrackLog.templateId = "";
		}
		adTrackLog.sceneId = json.optString(StringDecoder.decode(new byte[]{}, 233));
		if (JSONObject.NULL.toString().equals(adTrackLog.sceneId)) {
			adTrackLog.sceneId = "";
		}
		// optInt returns 0 for a missing key or a value that cannot be read as a number. A numeric
		// string such as "3" gives 3, and a double such as 2.7 is cut to 2.
		adTrackLog.preLandingPageSwitch = json.optInt(StringDecryptor.decode(new byte[]{}, 73));
		adTrackLog.preLandingPageShowType = json.optInt(StringDecoder.decode(new byte[]{}, 50));
		adTrackLog.adLiveSwitch = json.optInt(StringDecryptor.decode(new byte[]{}, 83));
		adTrackLog.adTkLiveSwitch = json.optInt(StringDecoder.decode(new byte[]{}, 219));
		adTrackLog.adLiveComponentReady = json.optInt(StringDecoder.decode(new byte[]{}, 133));
		adTrackLog.serverCheckSwitch = json.optInt(StringDecoder.decode(new byte[]{}, 110));
		adTrackLog.rewardAdvanceSwitch = json.optInt(StringDecoder.decode(new byte[]{}, 195));
		adTrackLog.rewardSkipShowTime = json.optInt(StringDecoder.decode(new byte[]{}, 14));
		// isPlugin is read as an int, not a boolean, so any nonzero number stored under its key is
		// kept as it is.
		adTrackLog.isPlugin = json.optInt(StringDecryptor.decode(new byte[]{}, 177));
		// The version string gets the same "null"-to-"" handling as the id strings above.
		adTrackLog.apiSdkVersion = json.optString(StringDecryptor.decode(new byte[]{}, 118));
		if (JSONObject.NULL.toString().equals(adTrackLog.apiSdkVersion)) {
			adTrackLog.apiSdkVersion = "";
		}
		adTrackLog.rewardDetailStatusBarHeight = json.optInt(StringDecryptor.decode(new byte[]{}, 70));
		adTrackLog.rewardDetailCallPositionY = json.optInt(StringDecryptor.decode(new byte[]{}, 20));
		adTrackLog.screenOrientation = json.optInt(StringDecoder.decode(new byte[]{}, 174));
	}

	private static JSONObject writeFields(AdTrackLog adTrackLog, JSONObject json) {
		// A null target makes a fresh object. Otherwise the fields are added to the caller's
		// object, and that same object is returned.
		if (json == null) {
			json = new JSONObject();
		}
		// Strings are written only when they are non-null and non-empty.
		if (adTrackLog.templateId != null && !adTrackLog.templateId.equals("")) {
			JsonUtils.putValue(json,
					StringDecoder.decode(new byte[]{}, 200),
					adTrackLog.templateId);
		}
		if (adTrackLog.sceneId != null && !adTrackLog.sceneId.equals("")) {
			JsonUtils.putValue(json,
					StringDecoder.decode(new byte[]{}, 213),
					adTrackLog.sceneId);
		}
		// Ints are written only when nonzero, so a switch at 0 leaves no key, and reading such an
		// object gives 0 again through optInt's default.
		if (adTrackLog.preLandingPageSwitch != 0) {
			JsonUtils.putValue(json,
					StringDecryptor.decode(new byte[]{}, 187),
					adTrackLog.preLandingPageSwitch);
		}
		if (adTrackLog.preLandingPageShowType != 0) {
			JsonUtils.putValue(json,
					StringDecryptor.decode(new byte[]{}, 15),
					adTrackLog.preLandingPageShowType);
		}
		if (adTrackLog.adLiveSwitch != 0) {
			JsonUtils.putValue(json,
					StringDecoder.decode(new byte[]{}, 13),
					adTrackLog.adLiveSwitch);
		}
		if (adTrackLog.adTkLiveSwitch != 0) {
			JsonUtils.putValue(json,
					StringDecryptor.decode(new byte[]{}, 60),
					adTrackLog.adTkLiveSwitch);
		}
		if (adTrackLog.adLiveComponentReady != 0) {
			JsonUtils.putValue(json,
					StringDecryptor.decode(new byte[]{}, 85),
					adTrackLog.adLiveComponentReady);
		}
		if (adTrackLog.serverCheckSwitch != 0) {
			JsonUtils.putValue(json,
					StringDecryptor.decode(new byte[]{}, 19),
					adTrackLog.serverCheckSwitch);
		}
		if (adTrackLog.rewardAdvanceSwitch != 0) {
			JsonUtils.putValue(json,
					StringDecryptor.decode(new byte[]{}, 195),
					adTrackLog.rewardAdvanceSwitch);
		}
		if (adTrackLog.rewardSkipShowTime != 0) {
			JsonUtils.putValue(json,
					StringDecoder.decode(new byte[]{}, 20),
					adTrackLog.rewardSkipShowTime);
		}
		// isPlugin follows the same rule: 0 is omitted, and any other value is written whether it
		// is 1 or something else.
		if (adTrackLog.isPlugin != 0) {
			JsonUtils.putValue(json,
					StringDecoder.decode(new byte[]{}, 29),
					adTrackLog.isPlugin);
		}
		if (adTrackLog.apiSdkVersion != null && !adTrackLog.apiSdkVersion.equals("")) {
			JsonUtils.putValue(json,
					StringDecryptor.decode(new byte[]{}, 208),
					adTrackLog.apiSdkVersion);
		}
		// A height or Y position of 0 cannot be told apart from an absent value after a write and
		// a read.
		if (adTrackLog.rewardDetailStatusBarHeight != 0) {
			JsonUtils.putValue(json,
					StringDecoder.decode(new byte[]{}, 151),
					adTrackLog.rewardDetailStatusBarHeight);
		}
		if (adTrackLog.rewardDetailCallPositionY != 0) {
			JsonUtils.putValue(json,
					StringDecoder.decode(new byte[]{}, 239),
					adTrackLog.rewardDetailCallPositionY);
		}
		if (adTrackLog.screenOrientation != 0) {
			JsonUtils.putValue(json,
					StringDecryptor.decode(new byte[]{}, 86),
					adTrackLog.screenOrientation);
		}
		return json;
	}
}
