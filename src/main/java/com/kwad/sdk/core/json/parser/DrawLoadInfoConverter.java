/*
 * Converts a draw-ad load record, made of several int and long counters and timings plus two
 * strings, between JSON and its model. Reading fills every field using the optInt, optLong and
 * optString defaults and maps JSON null strings to empty. Writing skips each field that still
 * holds its default of 0, null or empty text. Both paths run through private static helpers,
 * reached from the JsonParser methods after the generic model is cast.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.draw.data.DrawLoadInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.shield.strings.cipher.StringCipher;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes {@link DrawLoadInfo} as JSON; fields with default values are not written.
 */
public final class DrawLoadInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel drawLoadInfo, JSONObject json) {
        parseFields((DrawLoadInfo) drawLoadInfo, json);
    }

    @Override
    public final JSONObject toJson(JsonModel drawLoadInfo, JSONObject json) {
        return writeFields((DrawLoadInfo) drawLoadInfo, json);
    }

    /**
     * Each numeric field falls back to 0 when its key is missing or not numeric, so even a partial
     * JSON overwrites every field. Only a null JSON keeps the old values.
     */
    private static void parseFields(DrawLoadInfo drawLoadInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt coerces numeric strings and truncates fractional numbers, so 2.9 is stored as 2.
        drawLoadInfo.status = json.optInt(StringCipher.decode(new byte[]{}, 112));
        // optString yields "null" for JSON null values; those are stored as empty strings
        drawLoadInfo.methodName = json.optString(StringDecoder.decode(new byte[]{}, 205));
        if (JSONObject.NULL.toString().equals(drawLoadInfo.methodName)) {
            drawLoadInfo.methodName = "";
        }
        drawLoadInfo.materialType = json.optInt(StringDecoder.decode(new byte[]{}, 128));
        drawLoadInfo.materialUrl = json.optString(StringDecoder.decode(new byte[]{}, 153));
        if (JSONObject.NULL.toString().equals(drawLoadInfo.materialUrl)) {
            drawLoadInfo.materialUrl = "";
        }
        drawLoadInfo.adNum = json.optInt(StringDecoder.decode(new byte[]{}, 193));
        // The three timings use optLong, so values beyond the int range survive, unlike the int
        // fields above.
        drawLoadInfo.loadTime = json.optLong(StringCipher.decode(new byte[]{}, 145));
        drawLoadInfo.renderTime = json.optLong(StringCipher.decode(new byte[]{}, 82));
        drawLoadInfo.extraTime = json.optLong(StringCipher.decode(new byte[]{}, 26));
        drawLoadInfo.renderType = json.optInt(StringCipher.decode(new byte[]{}, 150));
        drawLoadInfo.extraType = json.optInt(StringCipher.decode(new byte[]{}, 174));
        drawLoadInfo.adStyle = json.optInt(StringDecoder.decode(new byte[]{}, 241));
    }

    /**
     * Zero is treated as unset, so a status, count, type or time of 0 is dropped. For example,
     * loadTime 0 with renderTime 35 writes only the render time, and a missing key reads back as 0
     * in parseFields.
     */
    private static JSONObject writeFields(DrawLoadInfo drawLoadInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (drawLoadInfo.status != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 52), drawLoadInfo.status);
        }
        String methodName = drawLoadInfo.methodName;
        if (methodName != null && !methodName.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 38), drawLoadInfo.methodName);
        }
        if (drawLoadInfo.materialType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 214), drawLoadInfo.materialType);
        }
        String materialUrl = drawLoadInfo.materialUrl;
        if (materialUrl != null && !materialUrl.equals("")) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 245), drawLoadInfo.materialUrl);
        }
        if (drawLoadInfo.adNum != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 50), drawLoadInfo.adNum);
        }
        if (drawLoadInfo.loadTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 223), drawLoadInfo.loadTime);
        }
        if (drawLoadInfo.renderTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 27), drawLoadInfo.renderTime);
        }
        if (drawLoadInfo.extraTime != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 188), drawLoadInfo.extraTime);
        }
        if (drawLoadInfo.renderType != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 66), drawLoadInfo.renderType);
        }
        if (drawLoadInfo.extraType != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 3), drawLoadInfo.extraType);
        }
        if (drawLoadInfo.adStyle != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 77), drawLoadInfo.adStyle);
        }
        return json;
    }
}
