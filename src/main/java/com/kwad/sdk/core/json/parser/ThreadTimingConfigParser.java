/*
 * Reads and writes the threshold, max count and interval of a ThreadTimingConfig as JSON.
 * parseJson assigns all three from the object, defaulting to 0 for missing keys, and ignores null
 * input. toJson adds only non-zero values to the supplied or newly created object and returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.text.codec.strings.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.threads.ThreadTimingConfig;

import org.json.JSONObject;

public final class ThreadTimingConfigParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        ThreadTimingConfig threadTimingConfig = (ThreadTimingConfig) jsonModel;
        if (json == null) {
            return;
        }
        threadTimingConfig.threshold = json.optInt(StringDecoder.decode(new byte[]{}, 120));
        threadTimingConfig.maxCount = json.optInt(StringDecoder.decode(new byte[]{}, 113));
        // interval is the only field read as a long; threshold and maxCount go through optInt.
        threadTimingConfig.interval = json.optLong(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 213));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        ThreadTimingConfig threadTimingConfig = (ThreadTimingConfig) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        int threshold = threadTimingConfig.threshold;
        // Leaving out zero loses nothing: threshold 0 with interval 500 produces JSON holding only
        // the interval, and parsing that JSON gives threshold 0 again.
        if (threshold != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 38), threshold);
        }
        int maxCount = threadTimingConfig.maxCount;
        if (maxCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 14), maxCount);
        }
        long interval = threadTimingConfig.interval;
        if (interval != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 81), interval);
        }
        return json;
    }
}
