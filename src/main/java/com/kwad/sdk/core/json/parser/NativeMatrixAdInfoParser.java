/*
 * Converts a matrix native ad's interaction info between AdMatrixInfo.NativeMatrixAdInfo and JSON,
 * where it is stored as a nested object. AdMatrixInfo.AdInteractionInfo's own parseJson handles
 * the nested fields, and writing goes through JsonUtils.putJsonModel.
 */
package com.kwad.sdk.core.json.parser;

import com.app.text.codec.ByteStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class NativeMatrixAdInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdMatrixInfo.NativeMatrixAdInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdMatrixInfo.NativeMatrixAdInfo) jsonModel, jSONObject);
    }

    private static void readFields(AdMatrixInfo.NativeMatrixAdInfo nativeMatrixAdInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The new child is attached to the model before it is filled, so the model holds the same
        // instance that parseJson then populates. This is also true when the nested key is missing
        // and null is passed in.
        AdMatrixInfo.AdInteractionInfo adInteractionInfo = new AdMatrixInfo.AdInteractionInfo();
        nativeMatrixAdInfo.interactionInfo = adInteractionInfo;
        adInteractionInfo.parseJson(jSONObject.optJSONObject(ByteStringDecoder.decodeString(new byte[]{}, 65)));
    }

    private static JSONObject writeFields(AdMatrixInfo.NativeMatrixAdInfo nativeMatrixAdInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[]{}, 81), nativeMatrixAdInfo.interactionInfo);
        return jSONObject;
    }
}
