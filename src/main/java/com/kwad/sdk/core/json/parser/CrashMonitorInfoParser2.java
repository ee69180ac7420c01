/*
 * Maps a CrashMonitorParams model to and from a JSONObject for the JsonParser interface. Reading
 * replaces the nested monitorConfig with a fresh MonitorConfig and lets that config parse its own
 * sub-object. Writing hands the config to JsonUtils.putModel under a single key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.online.monitor.config.CrashMonitorParams;
import com.kwad.sdk.crash.online.monitor.config.MonitorConfig;
import com.kwad.sdk.utils.JsonUtils;
import com.support.text.codec.StringDecoder;

import org.json.JSONObject;

public final class CrashMonitorInfoParser2 implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((CrashMonitorParams) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((CrashMonitorParams) model, json);
    }

    private static void readFields(CrashMonitorParams instance, JSONObject json) {
        if (json == null) {
            return;
        }
        // A new MonitorConfig is built on every non-null read, even when the sub-object is
        // missing, so any earlier config is dropped. optJSONObject yields null when the key is
        // absent or its value is not an object.
        instance.monitorConfig = new MonitorConfig();
        instance.monitorConfig.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 52)));
    }

    private static JSONObject writeFields(CrashMonitorParams instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 86), instance.monitorConfig);
        return json;
    }
}
