/*
 * Maps a PhotoInfo.VideoInfo to and from a JSONObject; parseJson and toJson cast the model and
 * delegate to readVideoInfo and writeVideoInfo. Reading pulls three text fields, the duration,
 * size and pixel dimensions, and four ratio values. Missing text falls back to empty, missing
 * integers to 0, and the width and height ratios to defaults parsed from decoded strings. Writing
 * leaves out empty text and zero numbers, except the width and height ratios, which are always
 * written.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.PhotoInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.runtime.LiteralDecoder;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class VideoInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readVideoInfo((PhotoInfo.VideoInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeVideoInfo((PhotoInfo.VideoInfo) model, json);
    }

    /**
     * Null input is ignored, and the model keeps its current values.
     */
    private static void readVideoInfo(PhotoInfo.VideoInfo model, JSONObject json) {
        if (json == null) {
            return;
        }
        model.videoUrl = json.optString(LiteralDecoder.decode(new byte[]{}, 69));
        if (JSONObject.NULL.toString().equals(model.videoUrl)) {
            model.videoUrl = "";
        }

        model.manifest = json.optString(LiteralDecoder.decode(new byte[]{}, 152));
        if (JSONObject.NULL.toString().equals(model.manifest)) {
            model.manifest = "";
        }

        // As with the two strings above, a JSON null for the first frame becomes an empty string
        // instead of the text null.
        model.firstFrame = json.optString(StringDecoder.decode(new byte[]{}, 172));
        if (JSONObject.NULL.toString().equals(model.firstFrame)) {
            model.firstFrame = "";
        }

        model.duration = json.optLong(StringDecoder.decode(new byte[]{}, 83));
        model.size = json.optInt(StringDecoder.decode(new byte[]{}, 128));
        model.width = json.optInt(LiteralDecoder.decode(new byte[]{}, 246));
        model.height = json.optInt(StringDecoder.decode(new byte[]{}, 131));
        model.leftRatio = json.optDouble(StringDecoder.decode(new byte[]{}, 155));
        model.topRatio = json.optDouble(LiteralDecoder.decode(new byte[]{}, 15));
        // The fallback is built by parsing a decoded string with new Double before optDouble runs.
        // If that decoded text were not a number, this line would throw NumberFormatException on
        // every call, even when the key is present.
        model.widthRatio = json.optDouble(StringDecoder.decode(new byte[]{}, 30), new Double(LiteralDecoder.decode(new byte[]{}, 255)).doubleValue());
        model.heightRatio = json.optDouble(LiteralDecoder.decode(new byte[]{}, 235), new Double(StringDecoder.decode(new byte[]{}, 214)).doubleValue());
    }

    /**
     * Fills the given object, or a new one when given null, and returns it for the caller to keep
     * using.
     */
    private static JSONObject writeVideoInfo(PhotoInfo.VideoInfo model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (model.videoUrl != null && !model.videoUrl.equals("")) {
            JsonUtils.putValue(json, LiteralDecoder.decode(new byte[]{}, 191), model.videoUrl);
        }
        if (model.manifest != null && !model.manifest.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 9), model.manifest);
        }
        if (model.firstFrame != null && !model.firstFrame.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 25), model.firstFrame);
        }
        if (model.duration != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 163), model.duration);
        }
        if (model.size != 0) {
            JsonUtils.putValue(json, LiteralDecoder.decode(new byte[]{}, 129), model.size);
        }
        if (model.width != 0) {
            JsonUtils.putValue(json, LiteralDecoder.decode(new byte[]{}, 52), model.width);
        }
        if (model.height != 0) {
            JsonUtils.putValue(json, LiteralDecoder.decode(new byte[]{}, 6), model.height);
        }
        if (model.leftRatio != 0.0D) {
            JsonUtils.putValue(json, LiteralDecoder.decode(new byte[]{}, 218), model.leftRatio);
        }
        if (model.topRatio != 0.0D) {
            JsonUtils.putValue(json, LiteralDecoder.decode(new byte[]{}, 121), model.topRatio);
        }
        // Unlike every other field, the two size ratios have no zero check, so they appear in
        // every output, a value of 0.0 included.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 123), model.widthRatio);
        JsonUtils.putValue(json, LiteralDecoder.decode(new byte[]{}, 68), model.heightRatio);

        return json;
    }
}
