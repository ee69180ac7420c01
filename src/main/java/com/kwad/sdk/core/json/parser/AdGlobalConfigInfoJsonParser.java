/*
 * Converts an AdGlobalConfigInfo model to and from a JSONObject. parseJson and toJson cast the
 * generic JsonModel and pass it to private static helpers, which read or write each field under a
 * key string returned by StringCipher.decode or StringDecoder.decode. Reading uses org.json opt
 * getters, so absent keys give defaults, and each of the three nested models is freshly built and
 * parses its own sub-object. Writing fills the caller's object or a new one and leaves out zero
 * and false scalars.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.utils.JsonUtils;

import com.stringcipher.text.codec.StringCipher;

import app.text.crypto.strings.decoder.StringDecoder;

import org.json.JSONObject;

public final class AdGlobalConfigInfoJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if a model of another type is passed in.
        parseFields((AdGlobalConfigInfo) jsonModel, jSONObject);
    }

    @Override
    public final org.json.JSONObject toJson(JsonModel jsonModel, org.json.JSONObject jSONObject) {
        return writeFields((AdGlobalConfigInfo) jsonModel, jSONObject);
    }

    private static void parseFields(AdGlobalConfigInfo adGlobalConfigInfo, org.json.JSONObject jSONObject) {
        // A null object leaves every field of the model as it was.
        if (jSONObject != null) {
            // optInt yields 0 when the key is missing or its value can't be converted to an int.
            adGlobalConfigInfo.neoPageType = jSONObject.optInt(StringCipher.decode(new byte[]{}, 22));
            // A new nested instance replaces the old one on every parse, whatever the sub-object
            // holds.
            adGlobalConfigInfo.neoScanAggregationSceneInfo = new AdGlobalConfigInfo.NeoScanAggregationSceneInfo();
            adGlobalConfigInfo.neoScanAggregationSceneInfo.parseJson(jSONObject.optJSONObject(StringCipher.decode(new byte[]{}, 42)));
            adGlobalConfigInfo.cycleAggregationInfo = new AdGlobalConfigInfo.CycleAggregationInfo();
            adGlobalConfigInfo.cycleAggregationInfo.parseJson(jSONObject.optJSONObject(StringCipher.decode(new byte[]{}, 187)));
            // optBoolean yields false when the key is absent.
            adGlobalConfigInfo.uaidEnable = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 213));
            adGlobalConfigInfo.adVideoPreCacheConfig = new AdVideoPreCacheConfig();
            adGlobalConfigInfo.adVideoPreCacheConfig.parseJson(jSONObject.optJSONObject(StringCipher.decode(new byte[]{}, 186)));
        }
    }

    private static org.json.JSONObject writeFields(AdGlobalConfigInfo adGlobalConfigInfo, org.json.JSONObject jSONObject) {
        // With null the caller gets a new object; otherwise entries are added to the given object,
        // which is also returned.
        if (jSONObject == null) {
            jSONObject = new org.json.JSONObject();
        }
        // Zero is treated as unset and omitted, which matches the 0 that optInt returns when this
        // key is missing.
        if (adGlobalConfigInfo.neoPageType != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 161), adGlobalConfigInfo.neoPageType);
        }
        // Nested models are written with no check here, so how a null model is handled rests on
        // JsonUtils.putJsonModel.
        JsonUtils.putJsonModel(jSONObject, StringDecoder.decode(new byte[]{}, 61), adGlobalConfigInfo.neoScanAggregationSceneInfo);
        JsonUtils.putJsonModel(jSONObject, StringCipher.decode(new byte[]{}, 111), adGlobalConfigInfo.cycleAggregationInfo);
        // Only true is written; false is left out, matching optBoolean's default.
        if (adGlobalConfigInfo.uaidEnable) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 75), adGlobalConfigInfo.uaidEnable);
        }
        JsonUtils.putJsonModel(jSONObject, StringCipher.decode(new byte[]{}, 238), adGlobalConfigInfo.adVideoPreCacheConfig);
        return jSONObject;
    }
}
