/*
 * Copies three boolean flags of SplashExtraDataImpl to and from a JSONObject; parseJson and toJson
 * cast the JsonModel and delegate to the static readFields and writeFields. Reading sets each flag
 * to false when its key is missing, and writing emits only flags that are true. As a result,
 * toJson(model, null) on an all-false model returns an empty object.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;
import com.textcrypt.runtime.util.StringDecoder;

import org.json.JSONObject;

import textcrypt.runtime.support.codec.keyed.KeyedStringDecoder;

public final class SplashExtraDataJsonParser implements JsonParser {
	@Override
	public final void parseJson(JsonModel splashExtraDataImpl, JSONObject jSONObject) {
        readFields((SplashExtraDataImpl) splashExtraDataImpl, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel splashExtraDataImpl, JSONObject jSONObject) {
       return writeFields((SplashExtraDataImpl) splashExtraDataImpl, jSONObject);
	}

	/**
	 * Returns early on null without touching the flags. optBoolean also gives false for values it
	 * cannot coerce, such as a number.
	 */
	private static void readFields(SplashExtraDataImpl splashExtraDataImpl, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		splashExtraDataImpl.disableShake = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 242));
		splashExtraDataImpl.disableRotate = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 103));
		splashExtraDataImpl.disableSlide = jSONObject.optBoolean(KeyedStringDecoder.decode(new byte[]{}, 128));

	}

	/**
	 * A null target is replaced by a fresh JSONObject, which is then returned; otherwise the
	 * caller's object is filled in and returned.
	 */
	private static JSONObject writeFields(SplashExtraDataImpl splashExtraDataImpl, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		if (splashExtraDataImpl.disableShake) {
			JsonUtils.putValue(jSONObject, KeyedStringDecoder.decode(new byte[]{}, 122), splashExtraDataImpl.disableShake);
		}
		if (splashExtraDataImpl.disableRotate) {
			JsonUtils.putValue(jSONObject, KeyedStringDecoder.decode(new byte[]{}, 252), splashExtraDataImpl.disableRotate);
		}
		if (splashExtraDataImpl.disableSlide) {
			JsonUtils.putValue(jSONObject, KeyedStringDecoder.decode(new byte[]{}, 40), splashExtraDataImpl.disableSlide);
		}
		return jSONObject;
	}
}
