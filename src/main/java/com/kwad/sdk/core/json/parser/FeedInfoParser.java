/*
 * Carries a feed entry's nested interaction info as a sub-object of the JSON. Reading builds a
 * fresh AdMatrixInfo.AdInteractionInfo and lets it parse its own sub-object; writing hands the
 * model to JsonUtils.putJsonModel under its key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import lib.strings.codec.shared.text.TextDecoder;

import org.json.JSONObject;

public final class FeedInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((AdMatrixInfo.FeedInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdMatrixInfo.FeedInfo) jsonModel, json);
    }

    private static void readFields(AdMatrixInfo.FeedInfo feedInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A new instance is created on every read, so any interaction info held before is
        // replaced, not merged.
        feedInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
        // optJSONObject returns null when the key is missing or holds a non-object value, and that
        // null is passed straight to the nested parser.
        feedInfo.interactionInfo.parseJson(json.optJSONObject(TextDecoder.decode(new byte[]{}, 130)));
    }

    private static JSONObject writeFields(AdMatrixInfo.FeedInfo feedInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        // Unlike the other parsers there is no emptiness check here; how a null model is written
        // is left to putJsonModel.
        JsonUtils.putJsonModel(result, TextDecoder.decode(new byte[]{}, 194), feedInfo.interactionInfo);
        return result;
    }
}
