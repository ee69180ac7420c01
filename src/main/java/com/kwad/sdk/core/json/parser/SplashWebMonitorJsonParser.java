/*
 * Converts a SplashWebMonitorInfo to and from a flat JSON object with six fields: three strings
 * (event, url, sceneId), the integers status and timeType, and the long durationMs. Parsing reads
 * every field with org.json opt defaults, which means "" for strings and 0 for numbers. JSON null
 * strings are then cleared to "". Building writes a field only when it differs from those
 * defaults.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.bytes.decoder.ByteStringDecoder;
import com.guard.strings.runtime.StringDecoder;
import com.kwad.components.ad.splashscreen.monitor.SplashWebMonitorInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import org.json.JSONObject;

public final class SplashWebMonitorJsonParser implements JsonParser {

    /**
     * Any model that is not a SplashWebMonitorInfo throws ClassCastException here.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseMonitorInfo((SplashWebMonitorInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildMonitorJson((SplashWebMonitorInfo) jsonModel, jSONObject);
    }

    private static void parseMonitorInfo(SplashWebMonitorInfo splashWebMonitorInfo, JSONObject jSONObject) {
        // A null object returns early and no field is changed.
        if (jSONObject == null) {
            return;
        }
        splashWebMonitorInfo.event = jSONObject.optString(ByteStringDecoder.decode(new byte[]{}, 230));
        // optString maps a JSON null to the text "null", which is reset to "" so it is not kept as
        // a real event name. url and sceneId are handled the same way.
        if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.event)) {
            splashWebMonitorInfo.event = "";
        }
        // status defaults to 0 when the key is missing or not numeric.
        splashWebMonitorInfo.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 37));
        splashWebMonitorInfo.url = jSONObject.optString(StringDecoder.decode(new byte[]{}, 82));
        if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.url)) {
            splashWebMonitorInfo.url = "";
        }
        splashWebMonitorInfo.sceneId = jSONObject.optString(StringDecoder.decode(new byte[]{}, 95));
        if (JSONObject.NULL.toString().equals(splashWebMonitorInfo.sceneId)) {
            splashWebMonitorInfo.sceneId = "";
        }
        // optLong also defaults to 0, so a missing duration reads as 0 ms.
        splashWebMonitorInfo.durationMs = jSONObject.optLong(ByteStringDecoder.decode(new byte[]{}, 127));
        splashWebMonitorInfo.timeType = jSONObject.optInt(ByteStringDecoder.decode(new byte[]{}, 242));
    }

    private static JSONObject buildMonitorJson(SplashWebMonitorInfo splashWebMonitorInfo, JSONObject jSONObject) {
        // Without a target object a new one is created, and that new object is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = splashWebMonitorInfo.event;
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 185), splashWebMonitorInfo.event);
        }
        int i = splashWebMonitorInfo.status;
        // A status of 0 is not written, so it cannot be told apart from a missing status in the
        // output.
        if (i != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 187), i);
        }
        String str2 = splashWebMonitorInfo.url;
        if (str2 != null && !str2.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 101), splashWebMonitorInfo.url);
        }
        String str3 = splashWebMonitorInfo.sceneId;
        if (str3 != null && !str3.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 161), splashWebMonitorInfo.sceneId);
        }
        long j = splashWebMonitorInfo.durationMs;
        // Only non-zero durations are written. For example, 1500 is added under its key and 0 is
        // left out.
        if (j != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 115), j);
        }
        int i2 = splashWebMonitorInfo.timeType;
        // A timeType of 0 is omitted like the other zero numbers. After a round trip it reads back
        // as 0 because optInt defaults to 0.
        if (i2 != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 89), i2);
        }
        return jSONObject;
    }
}
