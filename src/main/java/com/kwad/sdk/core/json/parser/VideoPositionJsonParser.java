/*
 * Maps a video position, made of four double ratios and five integers for margins, size and border
 * radius, between WebCardVideoPositionHandler.VideoPosition and a JSONObject. parseJson and toJson
 * cast the generic model and call static helpers. The writer omits any field equal to zero. The
 * reader assigns all nine fields on each call, so fields missing from the input are overwritten
 * rather than kept.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.WebCardVideoPositionHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes {@link WebCardVideoPositionHandler.VideoPosition} as JSON; zero values are left out when writing.
 */
public final class VideoPositionJsonParser implements JsonParser {
    /**
     * Returns without changes on null input; otherwise every field below is assigned.
     */
    private static void readVideoPosition(WebCardVideoPositionHandler.VideoPosition videoPosition, JSONObject json) {
        if (json == null) {
            return;
        }
        // optDouble yields NaN, not 0.0, for a missing or non-numeric key, so an absent ratio
        // becomes NaN after reading.
        videoPosition.leftMarginRation = json.optDouble(com.text.codec.util.StringDecoder.decode(new byte[]{}, 131));
        videoPosition.topMarginRation = json.optDouble(com.text.codec.util.StringDecoder.decode(new byte[]{}, 157));
        videoPosition.widthRation = json.optDouble(StringDecoder.decode(new byte[]{}, 129));
        videoPosition.heightWidthRation = json.optDouble(StringDecoder.decode(new byte[]{}, 80));
        // optInt yields 0 for missing or non-numeric keys, which is the value the writer omits.
        videoPosition.leftMargin = json.optInt(StringDecoder.decode(new byte[]{}, 80));
        videoPosition.topMargin = json.optInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 164));
        videoPosition.width = json.optInt(StringDecoder.decode(new byte[]{}, 57));
        videoPosition.height = json.optInt(StringDecoder.decode(new byte[]{}, 153));
        videoPosition.borderRadius = json.optInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 129));
    }

    /**
     * The given object is filled and returned, or a fresh one is created when null is passed, so
     * results can be merged into an existing JSON payload.
     */
    private static JSONObject writeVideoPosition(WebCardVideoPositionHandler.VideoPosition videoPosition, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The comparison is exact: 0.0 and -0.0 are skipped, while NaN compares unequal to 0.0 and
        // passes this check.
        if (videoPosition.leftMarginRation != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 52), videoPosition.leftMarginRation);
        }
        if (videoPosition.topMarginRation != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 35), videoPosition.topMarginRation);
        }
        if (videoPosition.widthRation != 0.0d) {
            JsonUtils.putValue(json, com.text.codec.util.StringDecoder.decode(new byte[]{}, 62), videoPosition.widthRation);
        }
        if (videoPosition.heightWidthRation != 0.0d) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 84), videoPosition.heightWidthRation);
        }
        // Example: leftMargin 12, topMargin 0, width 320 and height 180 writes the leftMargin,
        // width and height entries and skips topMargin.
        if (videoPosition.leftMargin != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 235), videoPosition.leftMargin);
        }
        if (videoPosition.topMargin != 0) {
            JsonUtils.putValue(json, com.text.codec.util.StringDecoder.decode(new byte[]{}, 101), videoPosition.topMargin);
        }
        if (videoPosition.width != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 208), videoPosition.width);
        }
        if (videoPosition.height != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 190), videoPosition.height);
        }
        if (videoPosition.borderRadius != 0) {
            JsonUtils.putValue(json, com.text.codec.util.StringDecoder.decode(new byte[]{}, 176), videoPosition.borderRadius);
        }
        return json;
    }

    /**
     * Passing any other model type fails with ClassCastException at this cast.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readVideoPosition((WebCardVideoPositionHandler.VideoPosition) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeVideoPosition((WebCardVideoPositionHandler.VideoPosition) jsonModel, json);
    }
}
