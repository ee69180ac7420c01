/*
 * Reads and writes the three int counters and the double duration of an ImageLoaderInfo. Counters
 * are read with optInt, so a missing key reads as 0 and is then dropped on write. Each counter is
 * copied on its own, and nothing checks that failedCount plus successCount equals totalCount.
 * duration goes through optDouble, which treats a missing value differently from optInt.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.text.codec.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.imageloader.ImageLoaderInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class ImageLoaderInfoParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((ImageLoaderInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((ImageLoaderInfo) jsonModel, jSONObject);
    }

    private static void readFields(ImageLoaderInfo imageLoaderInfo, JSONObject jSONObject) {
        // A null source returns at once and keeps all four values unchanged.
        if (jSONObject == null) return;

        imageLoaderInfo.totalCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 163));
        imageLoaderInfo.failedCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 136));
        imageLoaderInfo.successCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 206));
        // optDouble returns NaN, not 0, when the key is missing or non-numeric; NaN passes the d
        // != 0.0 test in writeFields, so an absent duration is still handed to JsonUtils.putValue.
        imageLoaderInfo.duration = jSONObject.optDouble(TextDecoder.decode(new byte[]{}, 22));
    }

    private static JSONObject writeFields(ImageLoaderInfo imageLoaderInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }

        // zero values are left out
        int n = imageLoaderInfo.totalCount;
        if (n != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 90), imageLoaderInfo.totalCount);
        }
  
        n = imageLoaderInfo.failedCount;
        if (n != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 217), imageLoaderInfo.failedCount);
        }
   
        n = imageLoaderInfo.successCount;
        if (n != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 128), imageLoaderInfo.successCount);
        }
  
        double d = imageLoaderInfo.duration;
        // Only 0.0 is skipped, and -0.0 compares equal to it, so it is skipped too; any other
        // value, for example 12.5, is written.
        if (d != 0.0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 84), imageLoaderInfo.duration);
        }

        return jSONObject;
    }
}
