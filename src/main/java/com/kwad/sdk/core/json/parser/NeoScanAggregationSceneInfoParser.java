/*
 * Maps the aggregation scene settings from the global ad config to and from JSON: four flags
 * (swipe trigger, stop on inactivity, swipe guide and mute) plus two integer times. readFields
 * copies every field using the org.json defaults, so absent keys yield false or 0. writeFields
 * emits only fields that are true or nonzero. parseJson and toJson just cast to
 * AdGlobalConfigInfo.NeoScanAggregationSceneInfo and delegate, so another model type throws
 * ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.app.text.codec.ByteStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdGlobalConfigInfo;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class NeoScanAggregationSceneInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((AdGlobalConfigInfo.NeoScanAggregationSceneInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((AdGlobalConfigInfo.NeoScanAggregationSceneInfo) jsonModel, jSONObject);
    }

    /**
     * A null source returns before any assignment, so existing values survive. A non-null source
     * that lacks a key overwrites that field with false or 0.
     */
    private static void readFields(AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        neoScanAggregationSceneInfo.neoCountDownNeedSwipeTrigger = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 170));
        // optInt truncates a stored decimal number, so a value of 5.9 reads as 5.
        neoScanAggregationSceneInfo.neoCountDownTime = jSONObject.optInt(ByteStringDecoder.decodeString(new byte[]{}, 56));
        neoScanAggregationSceneInfo.noActionStopCountDown = jSONObject.optBoolean(ByteStringDecoder.decodeString(new byte[]{}, 33));
        neoScanAggregationSceneInfo.noActionTime = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 91));
        neoScanAggregationSceneInfo.guidSwipezShowMore = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 60));
        neoScanAggregationSceneInfo.mute = jSONObject.optBoolean(StringDecoder.decode(new byte[]{}, 132));
    }

    /**
     * Each field is written only when it is not its default, so an all-default model adds nothing
     * and a null target comes back as an empty JSONObject. Example: mute true and noActionTime 3
     * give exactly two entries.
     */
    private static JSONObject writeFields(AdGlobalConfigInfo.NeoScanAggregationSceneInfo neoScanAggregationSceneInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        boolean neoCountDownNeedSwipeTrigger = neoScanAggregationSceneInfo.neoCountDownNeedSwipeTrigger;
        if (neoCountDownNeedSwipeTrigger) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 160), neoCountDownNeedSwipeTrigger);
        }
        int neoCountDownTime = neoScanAggregationSceneInfo.neoCountDownTime;
        if (neoCountDownTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 104), neoCountDownTime);
        }
        boolean noActionStopCountDown = neoScanAggregationSceneInfo.noActionStopCountDown;
        if (noActionStopCountDown) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 169), noActionStopCountDown);
        }
        int noActionTime = neoScanAggregationSceneInfo.noActionTime;
        if (noActionTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decodeString(new byte[]{}, 5), noActionTime);
        }
        boolean guidSwipezShowMore = neoScanAggregationSceneInfo.guidSwipezShowMore;
        if (guidSwipezShowMore) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decodeString(new byte[]{}, 212), guidSwipezShowMore);
        }
        boolean mute = neoScanAggregationSceneInfo.mute;
        if (mute) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decodeString(new byte[]{}, 98), mute);
        }
        return jSONObject;
    }
}
