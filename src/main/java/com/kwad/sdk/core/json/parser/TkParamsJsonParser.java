/*
 * Maps skip-button settings (enabled and visible flags, show time and skip delay) between a
 * TKSkipInfo model and a JSONObject. Flags are read with optBoolean and numbers with optInt and
 * optLong, so missing keys give false or 0. toJson writes flags only when they are true and
 * numbers only when they are non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TKSkipInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.runtime.ByteStringDecoder;

import app.text.crypto.strings.decode.StringDecoder;

import org.json.JSONObject;

public final class TkParamsJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        TKSkipInfo info = (TKSkipInfo) model;
        if (json == null) {
            return;
        }

        // optBoolean also accepts the strings "true" and "false" in any letter case; any other
        // value reads as false.
        info.skipEnabled = json.optBoolean(StringDecoder.decode(new byte[]{}, 155));
        info.skipVisible = json.optBoolean(StringDecoder.decode(new byte[]{}, 55));
        info.showTime = json.optInt(ByteStringDecoder.decode(new byte[]{}, 86));
        // Show time is read as an int but the skip delay as a long, so the two fields have
        // different ranges.
        info.skipDelayTime = json.optLong(ByteStringDecoder.decode(new byte[]{}, 149));
    }


    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        TKSkipInfo info = (TKSkipInfo) model;
        if (json == null) {
            json = new JSONObject();
        }

        // Only true is written, since false is what parseJson gives for an absent key.
        if (info.skipEnabled) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 20), info.skipEnabled);
        }

        if (info.skipVisible) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 3), info.skipVisible);
        }

        if (info.showTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 210), info.showTime);
        }

        // A zero delay is omitted, matching optLong's default for a missing key.
        if (info.skipDelayTime != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 152), info.skipDelayTime);
        }

        return json;
    }
}
