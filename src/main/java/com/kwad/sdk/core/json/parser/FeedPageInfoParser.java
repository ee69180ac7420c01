/*
 * Maps a FeedPageInfo model to and from a JSON object with org.json. parseJson copies numeric,
 * string and list fields out of the object and replaces the material list with freshly parsed
 * entries. toJson writes only non-zero numbers and non-empty strings, but writes the material list
 * every time. Both public methods cast the model and delegate to a private static helper, so the
 * parser itself holds no state.
 */
package com.kwad.sdk.core.json.parser;

import com.text.crypto.codec.StringDecoder;
import com.kwad.components.ad.feed.monitor.FeedPageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import strings.obfuscation.crypto.codec.cipher.StringCipher;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FeedPageInfoParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
		// The cast throws ClassCastException if the model is not a FeedPageInfo.
		parseFields((FeedPageInfo) jsonModel, jSONObject);
	}
	@Override
	public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
		// Fields are added into the caller's object, which is then returned; writeFields creates a
		// new object only when null is passed.
		return writeFields((FeedPageInfo) jsonModel, jSONObject);
	}

	private static void parseFields(FeedPageInfo feedPageInfo, JSONObject jSONObject){
		// A null object returns before any assignment, so every field keeps its earlier value
		// instead of being reset to 0 or empty.
		if(jSONObject == null)
			return;
		// optInt yields 0 when the key is missing or its value cannot be converted, so an absent
		// count reads as 0.
		feedPageInfo.status = jSONObject.optInt(StringCipher.decode(new byte[]{}, 78));
		feedPageInfo.loadStatus = jSONObject.optInt(StringCipher.decode(new byte[]{}, 115));
		feedPageInfo.adNum = jSONObject.optInt(StringCipher.decode(new byte[]{}, 1));
		feedPageInfo.type = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 103));
		// loadType and the duration fields are read with optLong, which likewise falls back to 0.
		feedPageInfo.loadType = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 64));
		feedPageInfo.loadDataDuration = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 248));
		feedPageInfo.resourceLoadDuration = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 23));
		feedPageInfo.materialType = jSONObject.optInt(StringCipher.decode(new byte[]{}, 143));
		feedPageInfo.materialUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, 84));
		// optString turns a JSON null into the text "null". This maps it, and a literal "null"
		// string, to "", which writeFields then skips.
		if (JSONObject.NULL.toString().equals(feedPageInfo.materialUrl)) {
			feedPageInfo.materialUrl = "";
		}
		feedPageInfo.renderDuration = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 185));
		feedPageInfo.renderType = jSONObject.optInt(StringCipher.decode(new byte[]{}, 72));
		feedPageInfo.expectedRenderType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 71));
		feedPageInfo.convertDuration = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 182));
		feedPageInfo.extMsg = jSONObject.optString(StringCipher.decode(new byte[]{}, 121));
		if (JSONObject.NULL.toString().equals(feedPageInfo.extMsg)) {
			feedPageInfo.extMsg = "";
		}
		feedPageInfo.abParams = jSONObject.optString(StringCipher.decode(new byte[]{}, 32));
		if (JSONObject.NULL.toString().equals(feedPageInfo.abParams)) {
			feedPageInfo.abParams = "";
		}
		feedPageInfo.callbackType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 214));
		// The list is replaced on every parse, so earlier entries are dropped. A missing or
		// non-array key leaves an empty list rather than null.
		feedPageInfo.materialInfoList = new ArrayList();
		JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(new byte[]{}, 190));
		if (optJSONArray != null) {
			// Elements are parsed in array order. optJSONObject returns null for a non-object
			// element, and that entry is still appended, so the list length equals the array
			// length.
			for (int i = 0; i < optJSONArray.length(); i++) {
				FeedPageInfo.MaterialInfo materialInfo = new FeedPageInfo.MaterialInfo();
				materialInfo.parseJson(optJSONArray.optJSONObject(i));
				feedPageInfo.materialInfoList.add(materialInfo);
			}
		}
	}

	private static JSONObject writeFields(FeedPageInfo feedPageInfo, JSONObject jSONObject){
		if (jSONObject == null) {
			// With no target object supplied, a new one is created and returned.
			jSONObject = new JSONObject();
		}
		// Zero numbers are left out. For example, status 0 adds no key while adNum 3 is written;
		// reading a missing int back with optInt also yields 0.
		if (feedPageInfo.status != 0) {
			JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 41), feedPageInfo.status);
		}
		if (feedPageInfo.loadStatus != 0) {
			JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 155), feedPageInfo.loadStatus);
		}
		if (feedPageInfo.adNum != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 16), feedPageInfo.adNum);
		}
		if (feedPageInfo.type != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 101), feedPageInfo.type);
		}
		if (feedPageInfo.loadType != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 238), feedPageInfo.loadType);
		}
		if (feedPageInfo.loadDataDuration != 0) {
			JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 48), feedPageInfo.loadDataDuration);
		}
		if (feedPageInfo.resourceLoadDuration != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 113), feedPageInfo.resourceLoadDuration);
		}
		if (feedPageInfo.materialType != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 33), feedPageInfo.materialType);
		}
		// Strings are written only when they are non-null and non-empty, so "" and null both
		// produce no key.
		if (feedPageInfo.materialUrl != null && !feedPageInfo.materialUrl.equals("")) {
			JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 6), feedPageInfo.materialUrl);
		}
		if (feedPageInfo.renderDuration != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 19), feedPageInfo.renderDuration);
		}
		if (feedPageInfo.renderType != 0) {
			JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 34), feedPageInfo.renderType);
		}
		if (feedPageInfo.expectedRenderType != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 155), feedPageInfo.expectedRenderType);
		}
		if (feedPageInfo.convertDuration != 0) {
			JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 13), feedPageInfo.convertDuration);
		}
		if (feedPageInfo.extMsg != null && !feedPageInfo.extMsg.equals("")) {
			JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 239), feedPageInfo.extMsg);
		}
		if (feedPageInfo.abParams != null && !feedPageInfo.abParams.equals("")) {
			JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 235), feedPageInfo.abParams);
		}
		if (feedPageInfo.callbackType != 0) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 116), feedPageInfo.callbackType);
		}
		// Unlike every other field, the material list is passed to putValue with no emptiness or
		// null check.
		JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 248), feedPageInfo.materialInfoList);
		return jSONObject;
	}
}
