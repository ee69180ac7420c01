/*
 * Reads and writes a native ad's shake settings, which are stored as a nested JSON object. Reading
 * hands that object to AdInfo.NativeAdShakeInfo's own parseJson, and writing goes through
 * JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.app.text.codec.ByteStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class NativeAdInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdInfo.NativeAdInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdInfo.NativeAdInfo) jsonModel, jSONObject);
    }

    private static void readFields(AdInfo.NativeAdInfo nativeAdInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Every parse of a non-null source replaces any earlier shake info with a new object. This
        // happens even when the child key is absent and optJSONObject returns null.
        nativeAdInfo.shakeInfo = new AdInfo.NativeAdShakeInfo();
        nativeAdInfo.shakeInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 179)));
    }

    private static JSONObject writeFields(AdInfo.NativeAdInfo nativeAdInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jSONObject, ByteStringDecoder.decodeString(new byte[]{}, 223), nativeAdInfo.shakeInfo);
        return jSONObject;
    }
}
