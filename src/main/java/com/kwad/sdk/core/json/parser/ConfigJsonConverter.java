/*
 * Reads and writes the four integer settings of SdkConfig: connect, read and write timeouts and a
 * retry count. The JsonParser methods cast the model and delegate to a static reader or writer.
 * Reading falls back to per-field defaults, and writing always emits all four numbers.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.config.SdkConfig;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import shield.text.codec.internal.support.TextDecoder;

public final class ConfigJsonConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseConfigFields((SdkConfig) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildConfigJson((SdkConfig) jsonModel, jSONObject);
    }

    private static void parseConfigFields(SdkConfig sdkConfig, JSONObject jSONObject) {
        // With a null object, the config keeps its current values; the defaults below are not
        // applied.
        if (jSONObject == null) {
            return;
        }
        // Each default is parsed from a decoded string through new Integer, which throws
        // NumberFormatException if that text is not a decimal integer. optInt uses the default
        // when the key is missing or its value cannot be read as a number.
        sdkConfig.connectTimeout = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 115), new Integer(StringDecoder.decode(new byte[]{}, 153)).intValue());
        sdkConfig.readTimeout = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 150), new Integer(TextDecoder.decode(new byte[]{}, 185)).intValue());
        sdkConfig.writeTimeout = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 158), new Integer(TextDecoder.decode(new byte[]{}, 52)).intValue());
        sdkConfig.retryCount = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 150), new Integer(TextDecoder.decode(new byte[]{}, 103)).intValue());
    }

    private static JSONObject buildConfigJson(SdkConfig sdkConfig, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        // All four values are written with no zero check, so a zero timeout still appears in the
        // output.
        JsonUtils.putValue(jSONObject2, TextDecoder.decode(new byte[]{}, 43), sdkConfig.connectTimeout);
        JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 45), sdkConfig.readTimeout);
        JsonUtils.putValue(jSONObject2, TextDecoder.decode(new byte[]{}, 107), sdkConfig.writeTimeout);
        JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[]{}, 56), sdkConfig.retryCount);
        return jSONObject2;
    }
}
