/*
 * Converts the count, interval and threshold integers of a CounterInfo to and from a JSONObject.
 * parseJson overwrites all three from the JSON, and optInt gives 0 for a missing or non-numeric
 * key. toJson writes into the passed object, or a new one when it is null, and returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.kwad.sdk.utils.counter.CounterInfo;
import com.strings.codec.TextDecoder;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class CounterInfoJsonModel
        implements JsonParser {

    @Override
    public void parseJson(JsonModel model, JSONObject json) {
        readFields((CounterInfo) model, json);
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((CounterInfo) model, json);
    }

    private static void readFields(CounterInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.count = json.optInt(StringDecoder.decode(new byte[]{}, 160));
        info.interval = json.optInt(TextDecoder.decode(new byte[]{}, 37));
        info.threshold = json.optInt(StringDecoder.decode(new byte[]{}, 72));
    }

    private static JSONObject writeFields(CounterInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is treated as unset, so a counter of 0 is never written, and a model read from JSON
        // that lacks a key writes back without it too.
        if (info.count != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 68), info.count);
        }
        if (info.interval != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 239), info.interval);
        }
        if (info.threshold != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 101), info.threshold);
        }
        return json;
    }
}
