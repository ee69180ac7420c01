/*
 * Serializes NativeAdExtraDataImpl, which holds two boolean switches and two int settings, to and
 * from JSON. Reading assigns all four from opt getters. Writing adds each one only when it is true
 * or non-zero, so an instance at defaults produces an empty object.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.codec.bytes.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;
import com.support.text.codec.StringDecoder;

import org.json.JSONObject;

public final class NativeAdExtraDataParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((NativeAdExtraDataImpl) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((NativeAdExtraDataImpl) model, json);
    }

    private static void readFields(NativeAdExtraDataImpl instance, JSONObject json) {
        if (json == null) {
            return;
        }
        // Missing keys yield false here and 0 for the ints below, so a parse always overwrites
        // every field, even when given an empty object.
        instance.enableShake = json.optBoolean(TextDecoder.decode(new byte[]{}, 72));
        instance.enableRotate = json.optBoolean(TextDecoder.decode(new byte[]{}, 21));
        instance.showLiveStatus = json.optInt(TextDecoder.decode(new byte[]{}, 144));
        instance.showLiveStyle = json.optInt(StringDecoder.decode(new byte[]{}, 96));
    }

    private static JSONObject writeFields(NativeAdExtraDataImpl instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Writing false or 0 is skipped because a read of the absent key already restores it. For
        // example, enableShake true with showLiveStatus 0 adds just the shake entry.
        if (instance.enableShake) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 98), instance.enableShake);
        }
        if (instance.enableRotate) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 220), instance.enableRotate);
        }
        if (instance.showLiveStatus != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 70), instance.showLiveStatus);
        }
        if (instance.showLiveStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 251), instance.showLiveStyle);
        }
        return json;
    }
}
