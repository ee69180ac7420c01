/*
 * Serializes the three boolean switches of StatusInfo.SplashStyleControl; parseJson and toJson
 * cast the model and call the static readFields and writeFields. Missing or non-boolean keys read
 * as false, and only true flags are written, so a false value never appears in the output.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.request.model.StatusInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.textcrypt.runtime.util.StringDecoder;

import org.json.JSONObject;

import textcrypt.runtime.support.codec.keyed.KeyedStringDecoder;

public final class SplashStyleControlJsonParser implements JsonParser {

	@Override
	public final void parseJson(JsonModel jsonReceiver, JSONObject jSONObject) {
        readFields((StatusInfo.SplashStyleControl) jsonReceiver, jSONObject);
	}

	@Override
	public final JSONObject toJson(JsonModel jsonReceiver, JSONObject jSONObject) {
      return writeFields((StatusInfo.SplashStyleControl) jsonReceiver, jSONObject);
	}

	/**
	 * Null input returns before any flag changes; a non-null object overwrites all three flags.
	 */
	private static void readFields(StatusInfo.SplashStyleControl splashStyleControl, JSONObject jSONObject) {
		if (jSONObject == null) {
			return;
		}
		splashStyleControl.disableShake = jSONObject.optBoolean(KeyedStringDecoder.decode(new byte[]{}, 235));
		splashStyleControl.disableRotate = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 78));
		splashStyleControl.disableSlide = jSONObject.optBoolean(KeyedStringDecoder.decode(new byte[]{}, 113));

	}

	/**
	 * When a JSONObject is supplied, flags that are false add nothing, and any key already in the
	 * object is left as it was.
	 */
	private static JSONObject writeFields(StatusInfo.SplashStyleControl splashStyleControl, JSONObject jSONObject) {
		if (jSONObject == null) {
			jSONObject = new JSONObject();
		}
		if (splashStyleControl.disableShake) {
			JsonUtils.putValue(jSONObject, KeyedStringDecoder.decode(new byte[]{}, 60), splashStyleControl.disableShake);
		}
		if (splashStyleControl.disableRotate) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 111), splashStyleControl.disableRotate);
		}
		if (splashStyleControl.disableSlide) {
			JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 131), splashStyleControl.disableSlide);
		}
		return jSONObject;
	}
}
