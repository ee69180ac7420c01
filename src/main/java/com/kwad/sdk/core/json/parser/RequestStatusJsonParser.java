/*
 * Reads and writes a StatusInfo, which holds two integer codes, two nested objects and a list of
 * AdRequestInfo entries. The nested models are created here and then parse their own sub-objects,
 * so this class only routes JSON sections to them. Building does the reverse: integers are written
 * when non-zero, and nested models and the list go through JsonUtils.putModel and putValue.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.bytes.decoder.ByteStringDecoder;
import com.guard.strings.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.request.model.AdRequestInfo;
import com.kwad.sdk.core.request.model.StatusInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RequestStatusJsonParser implements JsonParser {

    /**
     * The cast fails with ClassCastException for any model other than StatusInfo.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseStatusInfo((StatusInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildStatusInfoJson((StatusInfo) jsonModel, jSONObject);
    }

    private static void parseStatusInfo(StatusInfo statusInfo, JSONObject jSONObject) {
        // A null object leaves every field, including the nested models and the list, as it was.
        if (jSONObject == null) {
            return;
        }
        // optInt gives 0 for a missing or non-numeric value, and toJson later treats 0 as absent.
        statusInfo.statusCode = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 249));
        statusInfo.statusType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 162));
        // Both nested models are always recreated, even when their sub-object is missing. In that
        // case parseJson receives null from optJSONObject.
        statusInfo.splashAdInfo = new StatusInfo.SplashAdInfo();
        statusInfo.splashAdInfo.parseJson(jSONObject.optJSONObject(ByteStringDecoder.decode(new byte[]{}, 44)));
        statusInfo.nativeAdRequestInfo = new StatusInfo.NativeAdRequestInfo();
        statusInfo.nativeAdRequestInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 211)));
        // The list is reset first, so with no array it ends up empty. With an array there is one
        // AdRequestInfo per index, and a non-object element is parsed from null.
        statusInfo.adRequestInfoList = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(ByteStringDecoder.decode(new byte[]{}, 135));
        if (optJSONArray != null) {
            for (int i = 0; i < optJSONArray.length(); i++) {
                AdRequestInfo adRequestInfo = new AdRequestInfo();
                adRequestInfo.parseJson(optJSONArray.optJSONObject(i));
                ((List) statusInfo.adRequestInfoList).add(adRequestInfo);
            }
        }
    }

    private static JSONObject buildStatusInfoJson(StatusInfo statusInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i = statusInfo.statusCode;
        // A zero statusCode is omitted, so a code of 0 and a missing code produce the same output.
        if (i != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 10), i);
        }
        int i2 = statusInfo.statusType;
        if (i2 != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 215), i2);
        }
        // The nested models and the list are passed without a null or empty check, and JsonUtils
        // decides what to store.
        com.kwad.sdk.utils.JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 29), statusInfo.splashAdInfo);
        com.kwad.sdk.utils.JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 107), statusInfo.nativeAdRequestInfo);
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 216), statusInfo.adRequestInfoList);
        return jSONObject;
    }
}
