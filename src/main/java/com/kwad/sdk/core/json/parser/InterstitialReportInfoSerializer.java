/*
 * Converts an InterstitialReportInfo with twenty fields to and from a JSONObject for the
 * JsonParser interface. The fields are counters, durations, type codes, two text values and a
 * visibility fraction. The public methods cast the model and delegate to the private static
 * parseFields and buildJson, which share no state. Keys come from decoder calls evaluated at run
 * time. Reading assigns every field from the object, while writing adds only non-zero numbers and
 * non-empty strings.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.interstitial.report.InterstitialReportInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.protection.strings.decoder.StringDecoder;

import guard.strings.codec.runtime.decoder.KeyedStringDecoder;

import org.json.JSONObject;

public final class InterstitialReportInfoSerializer implements JsonParser {
    /**
     * The cast throws ClassCastException for any other JsonModel type. A null model gets past it
     * but fails at the first field assignment when jsonObject is non-null.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((InterstitialReportInfo) jsonModel, jsonObject);
    }

    /**
     * Uses the same cast and delegation as parseJson, so the model must be a non-null
     * InterstitialReportInfo or buildJson fails on the first field read.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((InterstitialReportInfo) jsonModel, jsonObject);
    }

    /**
     * A null jsonObject leaves the model untouched. Otherwise each field is assigned in turn, so
     * values already in the model are replaced even when the key is absent.
     */
    private static void parseFields(InterstitialReportInfo interstitialReportInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A missing or non-numeric value reads as 0 through optInt, and a fractional number such
        // as 2.7 is truncated to 2.
        interstitialReportInfo.status = jsonObject.optInt(KeyedStringDecoder.decode(new byte[]{}, 181));
        interstitialReportInfo.type = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 195));
        // Durations, sizes and the creative id are read with optLong, so large values keep their
        // full 64-bit range instead of being cut to int.
        interstitialReportInfo.loadDataTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 115));
        interstitialReportInfo.renderDuration = jsonObject.optLong(KeyedStringDecoder.decode(new byte[]{}, 173));
        interstitialReportInfo.renderType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 82));
        interstitialReportInfo.expectedRenderType = jsonObject.optInt(KeyedStringDecoder.decode(new byte[]{}, 96));
        interstitialReportInfo.materialType = jsonObject.optInt(KeyedStringDecoder.decode(new byte[]{}, 224));
        interstitialReportInfo.downloadDuration = jsonObject.optLong(KeyedStringDecoder.decode(new byte[]{}, 189));
        interstitialReportInfo.downloadType = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 236));
        interstitialReportInfo.downloadSize = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 107));
        interstitialReportInfo.creativeId = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 19));
        // A missing key gives "" from optString and a numeric value gives its text form, so
        // videoUrl is never null after parsing.
        interstitialReportInfo.videoUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 125));
        // optString yields the text "null" for JSON null; store an empty string instead
        if (JSONObject.NULL.toString().equals(interstitialReportInfo.videoUrl)) {
            interstitialReportInfo.videoUrl = "";
        }
        interstitialReportInfo.videoDuration = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 128));
        interstitialReportInfo.playStartedDuration = jsonObject.optLong(KeyedStringDecoder.decode(new byte[]{}, 170));
        // abParams gets the same treatment as videoUrl. It is a string that may be empty but is
        // never null after parsing.
        interstitialReportInfo.abParams = jsonObject.optString(StringDecoder.decode(new byte[]{}, 88));
        if (JSONObject.NULL.toString().equals(interstitialReportInfo.abParams)) {
            interstitialReportInfo.abParams = "";
        }
        // These four fields are read as long, so a value such as 3 is stored as 3L and written
        // back through the long overload of putValue.
        interstitialReportInfo.actionType = jsonObject.optLong(KeyedStringDecoder.decode(new byte[]{}, 190));
        interstitialReportInfo.callbackType = jsonObject.optLong(KeyedStringDecoder.decode(new byte[]{}, 237));
        interstitialReportInfo.clickSceneType = jsonObject.optLong(KeyedStringDecoder.decode(new byte[]{}, 124));
        interstitialReportInfo.itemClickType = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 112));
        // A missing key leaves visiblePercent as NaN, the default of optDouble, and does not leave
        // it as zero.
        interstitialReportInfo.visiblePercent = jsonObject.optDouble(KeyedStringDecoder.decode(new byte[]{}, 16));
    }

    /**
     * Fills the caller's object when one is given, or a new one otherwise, and returns that same
     * object. Keys already present are only overwritten for fields that pass their check.
     */
    private static JSONObject buildJson(InterstitialReportInfo interstitialReportInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Every integer field follows one rule: 0 means unset and is left out. For example, a
        // status of 0 with a type of 2 adds only the type key.
        if (interstitialReportInfo.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 37), interstitialReportInfo.status);
        }
        if (interstitialReportInfo.type != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 210), interstitialReportInfo.type);
        }
        if (interstitialReportInfo.loadDataTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 223), interstitialReportInfo.loadDataTime);
        }
        if (interstitialReportInfo.renderDuration != 0) {
            JsonUtils.putValue(jsonObject, KeyedStringDecoder.decode(new byte[]{}, 124), interstitialReportInfo.renderDuration);
        }
        if (interstitialReportInfo.renderType != 0) {
            JsonUtils.putValue(jsonObject, KeyedStringDecoder.decode(new byte[]{}, 152), interstitialReportInfo.renderType);
        }
        if (interstitialReportInfo.expectedRenderType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 240), interstitialReportInfo.expectedRenderType);
        }
        if (interstitialReportInfo.materialType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 72), interstitialReportInfo.materialType);
        }
        if (interstitialReportInfo.downloadDuration != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 224), interstitialReportInfo.downloadDuration);
        }
        if (interstitialReportInfo.downloadType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 203), interstitialReportInfo.downloadType);
        }
        if (interstitialReportInfo.downloadSize != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 229), interstitialReportInfo.downloadSize);
        }
        if (interstitialReportInfo.creativeId != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 212), interstitialReportInfo.creativeId);
        }
        // Reads the field into a local once so the null check and the empty check use the same
        // value. A parsed JSON null, stored as "", is therefore not written back.
        String videoUrl = interstitialReportInfo.videoUrl;
        if (videoUrl != null && !videoUrl.equals("")) {
            JsonUtils.putValue(jsonObject, KeyedStringDecoder.decode(new byte[]{}, 247), interstitialReportInfo.videoUrl);
        }
        if (interstitialReportInfo.videoDuration != 0) {
            JsonUtils.putValue(jsonObject, KeyedStringDecoder.decode(new byte[]{}, 19), interstitialReportInfo.videoDuration);
        }
        if (interstitialReportInfo.playStartedDuration != 0) {
            JsonUtils.putValue(jsonObject, KeyedStringDecoder.decode(new byte[]{}, 226), interstitialReportInfo.playStartedDuration);
        }
        // abParams is skipped when it is null or empty, in the same way as videoUrl.
        String abParams = interstitialReportInfo.abParams;
        if (abParams != null && !abParams.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 59), interstitialReportInfo.abParams);
        }
        if (interstitialReportInfo.actionType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 60), interstitialReportInfo.actionType);
        }
        if (interstitialReportInfo.callbackType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 0), interstitialReportInfo.callbackType);
        }
        if (interstitialReportInfo.clickSceneType != 0) {
            JsonUtils.putValue(jsonObject, KeyedStringDecoder.decode(new byte[]{}, 16), interstitialReportInfo.clickSceneType);
        }
        if (interstitialReportInfo.itemClickType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 25), interstitialReportInfo.itemClickType);
        }
        // Only an exact 0.0 is skipped, so negative or tiny fractions such as 0.01 are still
        // written.
        if (interstitialReportInfo.visiblePercent != 0.0d) {
            JsonUtils.putValue(jsonObject, KeyedStringDecoder.decode(new byte[]{}, 30), interstitialReportInfo.visiblePercent);
        }
        return jsonObject;
    }
}
