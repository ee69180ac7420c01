/*
 * Moves the settings of a ThreadConfig between the model and a JSONObject: a name plus pool sizes,
 * queue size, priority, keep-alive, timeout, interval, count, delay and mode. parseJson reads
 * every field with optInt, optLong or optString, so missing or unconvertible values become 0 and a
 * missing name becomes "". toJson appends the fields in that order to the given object, or a new
 * one when null, skips any field still at 0 or empty, and returns the object. A null source in
 * parseJson leaves the config untouched.
 */
package com.kwad.sdk.core.json.parser;

import com.text.codec.strings.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.threads.ThreadConfig;

import org.json.JSONObject;

public final class ThreadConfigParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        ThreadConfig threadConfig = (ThreadConfig) jsonModel;
        if (json == null) {
            return;
        }
        threadConfig.name = json.optString(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 245));
        // optString returns a JSON null name as "null"; it is normalised to "" so callers only
        // need to check for empty.
        if (JSONObject.NULL.toString().equals(threadConfig.name)) {
            threadConfig.name = "";
        }
        // Each numeric read falls back to 0 when the key is absent or its value cannot be
        // converted, and optInt truncates a value such as 2.7 to 2.
        threadConfig.corePoolSize = json.optInt(StringDecoder.decode(new byte[]{}, 236));
        threadConfig.maxPoolSize = json.optInt(StringDecoder.decode(new byte[]{}, 165));
        threadConfig.queueSize = json.optInt(StringDecoder.decode(new byte[]{}, 232));
        threadConfig.priority = json.optInt(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 226));
        // The time-like fields use optLong, so values beyond the int range are kept whole.
        threadConfig.keepAliveTime = json.optLong(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 106));
        threadConfig.timeout = json.optLong(StringDecoder.decode(new byte[]{}, 191));
        threadConfig.interval = json.optLong(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 220));
        threadConfig.maxCount = json.optInt(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 232));
        threadConfig.delay = json.optLong(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 158));
        threadConfig.mode = json.optInt(StringDecoder.decode(new byte[]{}, 84));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        ThreadConfig threadConfig = (ThreadConfig) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        String name = threadConfig.name;
        // Null and empty names are skipped, so both parse back as "".
        if (name != null && !name.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 249), threadConfig.name);
        }
        int corePoolSize = threadConfig.corePoolSize;
        // Zero marks an unset field and is left out. Because parseJson reads a missing key as 0, a
        // config with corePoolSize 0 and maxPoolSize 4 writes only the max size and still parses
        // back to 0 and 4.
        if (corePoolSize != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 10), corePoolSize);
        }
        int maxPoolSize = threadConfig.maxPoolSize;
        if (maxPoolSize != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 111), maxPoolSize);
        }
        int queueSize = threadConfig.queueSize;
        if (queueSize != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 194), queueSize);
        }
        int priority = threadConfig.priority;
        if (priority != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 1), priority);
        }
        long keepAliveTime = threadConfig.keepAliveTime;
        if (keepAliveTime != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 89), keepAliveTime);
        }
        long timeout = threadConfig.timeout;
        if (timeout != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 176), timeout);
        }
        long interval = threadConfig.interval;
        if (interval != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 11), interval);
        }
        int maxCount = threadConfig.maxCount;
        if (maxCount != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 46), maxCount);
        }
        long delay = threadConfig.delay;
        if (delay != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 10), delay);
        }
        int mode = threadConfig.mode;
        if (mode != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 32), mode);
        }
        return json;
    }
}
