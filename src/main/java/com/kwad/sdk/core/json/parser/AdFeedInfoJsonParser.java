/*
 * Copies two int settings of an AdInfo.AdFeedInfo between the model and a JSONObject; parseJson
 * and toJson cast the generic model and delegate to private static helpers. Reading overwrites
 * both fields with optInt, which yields 0 for a missing or non-numeric key. Writing skips any
 * field equal to 0, so defaults stay out of the output.
 */
package com.kwad.sdk.core.json.parser;

import com.app.strings.crypto.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.string.codec.StringDecoder;

import org.json.JSONObject;

public final class AdFeedInfoJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFeedInfo((AdInfo.AdFeedInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFeedInfo((AdInfo.AdFeedInfo) jsonModel, json);
    }

    private static void readFeedInfo(AdInfo.AdFeedInfo adFeedInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        adFeedInfo.videoSoundType = json.optInt(StringDecoder.decode(new byte[]{}, 181));
        adFeedInfo.videoAutoPlayType = json.optInt(TextDecoder.decode(new byte[]{}, 116));
    }

    private static JSONObject writeFeedInfo(AdInfo.AdFeedInfo adFeedInfo, JSONObject json) {
        // Callers may pass null to get a fresh object, or pass an existing one to have these keys
        // merged into it.
        if (json == null) {
            json = new JSONObject();
        }
        if (adFeedInfo.videoSoundType != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 84), adFeedInfo.videoSoundType);
        }
        // Each field is checked on its own, so videoSoundType 2 with videoAutoPlayType 0 produces
        // an object holding only one key.
        if (adFeedInfo.videoAutoPlayType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 107), adFeedInfo.videoAutoPlayType);
        }
        return json;
    }
}
