/*
 * Maps a ShowRecord's showTime (a long) and showCount (an int) to and from a JSONObject. Zero
 * means unset in both directions: missing keys parse to 0, and toJson leaves out any field that is
 * 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.fullscreen.frequency.ShowRecord;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class FullscreenInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        ShowRecord showRecord2 = (ShowRecord) model;
        if (jSONObject != null) {
            // optLong gives 0 for a missing or non-numeric entry, and the same holds for optInt
            // below.
            showRecord2.showTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 13));
            showRecord2.showCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 30));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        ShowRecord showRecord2 = (ShowRecord) model;
        // A null target is replaced by a new JSONObject; otherwise the caller's object is filled
        // and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero values are left out of the output
        if (showRecord2.showTime != 0) {
            JsonUtils.putValue(jSONObject, com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 52), showRecord2.showTime);
        }
        if (showRecord2.showCount != 0) {
            JsonUtils.putValue(jSONObject, com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 153), showRecord2.showCount);
        }
        // The object returned is the one passed in whenever that was not null.
        return jSONObject;
    }
}
