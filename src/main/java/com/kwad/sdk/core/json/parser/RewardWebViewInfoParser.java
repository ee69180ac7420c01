/*
 * Serializes a RewardWebViewInfo record to and from a JSONObject: five strings, an int status, a
 * long duration and an int time type. parseJson and toJson cast the generic model and delegate to
 * static helpers, with keys produced by the two string decoders. Parsing overwrites each field
 * from the object and ignores a null object. No field has a non-zero fallback, so absent keys give
 * empty strings or 0. Serializing writes only non-default values into the supplied object or a new
 * one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.monitor.RewardWebViewInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.decode.core.StringDecoder;

import strings.decode.runtime.secondary.core.SecondaryStringDecoder;

import org.json.JSONObject;

public final class RewardWebViewInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFromJson((RewardWebViewInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((RewardWebViewInfo) jsonModel, json);
    }

    private static void parseFromJson(RewardWebViewInfo rewardWebViewInfo, JSONObject json) {
        if (json != null) {
            rewardWebViewInfo.event = json.optString(StringDecoder.decode(new byte[0], 82));
            // Each string field maps the "null" text that optString returns for a JSON null to an
            // empty string; for example, a null url becomes "".
            if (JSONObject.NULL.toString().equals(rewardWebViewInfo.event)) {
                rewardWebViewInfo.event = "";
            }
            rewardWebViewInfo.status = json.optInt(SecondaryStringDecoder.decode(new byte[0], 22));
            rewardWebViewInfo.url = json.optString(SecondaryStringDecoder.decode(new byte[0], 183));
            if (JSONObject.NULL.toString().equals(rewardWebViewInfo.url)) {
                rewardWebViewInfo.url = "";
            }
            rewardWebViewInfo.source = json.optString(StringDecoder.decode(new byte[0], 200));
            if (JSONObject.NULL.toString().equals(rewardWebViewInfo.source)) {
                rewardWebViewInfo.source = "";
            }
            rewardWebViewInfo.sceneId = json.optString(SecondaryStringDecoder.decode(new byte[0], 46));
            if (JSONObject.NULL.toString().equals(rewardWebViewInfo.sceneId)) {
                rewardWebViewInfo.sceneId = "";
            }
            rewardWebViewInfo.pageType = json.optString(StringDecoder.decode(new byte[0], 38));
            if (JSONObject.NULL.toString().equals(rewardWebViewInfo.pageType)) {
                rewardWebViewInfo.pageType = "";
            }
            // The duration is read with optLong, so millisecond counts above the int range are
            // kept.
            rewardWebViewInfo.durationMs = json.optLong(SecondaryStringDecoder.decode(new byte[0], 211));
            rewardWebViewInfo.timeType = json.optInt(SecondaryStringDecoder.decode(new byte[0], 121));
        }
    }

    private static JSONObject toJson(RewardWebViewInfo rewardWebViewInfo, JSONObject json) {
        // Returns the supplied object after adding fields to it, or a new object when null is
        // passed.
        JSONObject result = json == null ? new JSONObject() : json;
        // Every field is conditional: null or empty strings and zeros are skipped. This keeps the
        // output small, and the skipped fields still parse back to an empty string or 0.
        if (rewardWebViewInfo.event != null && !rewardWebViewInfo.event.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 74), rewardWebViewInfo.event);
        }
        if (rewardWebViewInfo.status != 0) {
            JsonUtils.putValue(result, SecondaryStringDecoder.decode(new byte[0], 83), rewardWebViewInfo.status);
        }
        if (rewardWebViewInfo.url != null && !rewardWebViewInfo.url.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 192), rewardWebViewInfo.url);
        }
        if (rewardWebViewInfo.source != null && !rewardWebViewInfo.source.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 17), rewardWebViewInfo.source);
        }
        if (rewardWebViewInfo.sceneId != null && !rewardWebViewInfo.sceneId.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 91), rewardWebViewInfo.sceneId);
        }
        if (rewardWebViewInfo.pageType != null && !rewardWebViewInfo.pageType.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 130), rewardWebViewInfo.pageType);
        }
        // A zero duration is left out; parsing a missing key gives 0L, so the value is unchanged
        // on a round trip.
        if (rewardWebViewInfo.durationMs != 0) {
            JsonUtils.putValue(result, SecondaryStringDecoder.decode(new byte[0], 137), rewardWebViewInfo.durationMs);
        }
        if (rewardWebViewInfo.timeType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 126), rewardWebViewInfo.timeType);
        }
        return result;
    }
}
