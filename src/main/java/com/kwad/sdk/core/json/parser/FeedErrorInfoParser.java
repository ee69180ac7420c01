/*
 * Serializes the four numeric fields of a feed error record, material type, width, feed type and
 * error type, to and from JSON. The public interface methods cast to FeedErrorInfo and delegate;
 * reading uses optLong for every field, writing skips any field equal to zero.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.components.ad.feed.monitor.FeedErrorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import lib.strings.codec.shared.text.TextDecoder;

import org.json.JSONObject;

public final class FeedErrorInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((FeedErrorInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((FeedErrorInfo) jsonModel, json);
    }

    private static void readFields(FeedErrorInfo feedErrorInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong gives 0 for a missing or non-numeric key, so after a read from a non-null object
        // every field holds a defined value.
        feedErrorInfo.materialType = json.optLong(TextDecoder.decode(new byte[]{}, 21));
        feedErrorInfo.width = json.optLong(TextDecoder.decode(new byte[]{}, 210));
        feedErrorInfo.feedType = json.optLong(StringDecoder.decode(new byte[]{}, 68));
        feedErrorInfo.errorType = json.optLong(TextDecoder.decode(new byte[]{}, 26));
    }

    private static JSONObject writeFields(FeedErrorInfo feedErrorInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        // Zero doubles as the unset marker: a real value of 0 is left out of the output and reads
        // back as 0 through optLong's default, so a write-then-read round trip still agrees. The
        // same holds for each field below.
        if (feedErrorInfo.materialType != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 68), feedErrorInfo.materialType);
        }
        if (feedErrorInfo.width != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 252), feedErrorInfo.width);
        }
        if (feedErrorInfo.feedType != 0) {
            JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 127), feedErrorInfo.feedType);
        }
        if (feedErrorInfo.errorType != 0) {
            JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 164), feedErrorInfo.errorType);
        }
        return result;
    }
}
