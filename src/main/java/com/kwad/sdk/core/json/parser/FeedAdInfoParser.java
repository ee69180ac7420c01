/*
 * Maps an ad style's feed settings, a template config string and a height ratio, to and from JSON.
 * The interface methods cast to AdStyleInfo.FeedAdInfo and delegate: readFields fills the model,
 * writeFields adds only non-default values.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import lib.strings.codec.shared.text.TextDecoder;

import org.json.JSONObject;

public final class FeedAdInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((AdStyleInfo.FeedAdInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((AdStyleInfo.FeedAdInfo) jsonModel, json);
    }

    private static void readFields(AdStyleInfo.FeedAdInfo feedAdInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        feedAdInfo.templateConfig = json.optString(StringDecoder.decode(new byte[]{}, 240));
        if (JSONObject.NULL.toString().equals(feedAdInfo.templateConfig)) {
            feedAdInfo.templateConfig = "";
        }
        // optDouble returns NaN when the key is missing or not numeric, so the ratio becomes NaN
        // rather than 0.0 in that case.
        feedAdInfo.heightRatio = json.optDouble(StringDecoder.decode(new byte[]{}, 236));
    }

    private static JSONObject writeFields(AdStyleInfo.FeedAdInfo feedAdInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        if (feedAdInfo.templateConfig != null && !feedAdInfo.templateConfig.equals("")) {
            JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 69), feedAdInfo.templateConfig);
        }
        // Only an exact 0.0 is skipped; NaN compares unequal to 0.0, so a ratio read from a
        // missing key passes this test.
        if (feedAdInfo.heightRatio != 0.0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 224), feedAdInfo.heightRatio);
        }
        return result;
    }
}
