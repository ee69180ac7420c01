/*
 * Converts the style-control part of a native ad request between StatusInfo.NativeAdRequestInfo
 * and JSON. The style control is stored as a nested object, and StatusInfo.NativeAdStyleControl
 * parses it itself. Both public methods only cast and delegate, so a different model type throws
 * ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.request.model.StatusInfo;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class NativeAdRequestInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((StatusInfo.NativeAdRequestInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((StatusInfo.NativeAdRequestInfo) jsonModel, jSONObject);
    }

    private static void readFields(StatusInfo.NativeAdRequestInfo nativeAdRequestInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // The style control is replaced on each parse of a non-null source. If the nested key is
        // missing, optJSONObject yields null, and that null is passed on to the child's parseJson.
        nativeAdRequestInfo.nativeAdStyleControl = new StatusInfo.NativeAdStyleControl();
        nativeAdRequestInfo.nativeAdStyleControl.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 245)));
    }

    private static JSONObject writeFields(StatusInfo.NativeAdRequestInfo nativeAdRequestInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[]{}, 158), nativeAdRequestInfo.nativeAdStyleControl);
        return jSONObject;
    }
}
