/*
 * Maps a native ad's shake settings, an integer acceleration and an enable flag, to and from flat
 * JSON fields; this is the child object that NativeAdInfoParser nests. A null source on read
 * leaves the model unchanged, and absent keys become 0 and false.
 */
package com.kwad.sdk.core.json.parser;

import com.app.text.codec.ByteStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class NativeAdShakeInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdInfo.NativeAdShakeInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdInfo.NativeAdShakeInfo) jsonModel, jSONObject);
    }

    private static void readFields(AdInfo.NativeAdShakeInfo nativeAdShakeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        nativeAdShakeInfo.acceleration = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 30));
        nativeAdShakeInfo.enableShake = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 90));
    }

    /**
     * Only non-default values are written. Acceleration 0 with enableShake false produces no
     * entries, while acceleration 12 with the flag set produces two. A caller passing null must
     * use the returned new object.
     */
    private static JSONObject writeFields(AdInfo.NativeAdShakeInfo nativeAdShakeInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int acceleration = nativeAdShakeInfo.acceleration;
        if (acceleration != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decodeString(new byte[]{}, 65), acceleration);
        }
        boolean enableShake = nativeAdShakeInfo.enableShake;
        if (enableShake) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decodeString(new byte[]{}, 11), enableShake);
        }
        return jSONObject;
    }
}
