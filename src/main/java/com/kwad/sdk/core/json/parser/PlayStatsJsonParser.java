/*
 * Converts a VideoPlayReport.PlayStatsInfo to and from a JSONObject through the JsonParser
 * interface; parseJson and toJson cast the model and hand it to a private reader or writer. The
 * reader copies the timing, state, URL, identifier and source fields. It takes 0 for a missing
 * number and an empty string for missing or JSON-null text. The writer filters the other way: it
 * emits a key only when the field differs from those defaults, so the output holds just the set
 * fields and reading it back restores the same values.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.video.report.VideoPlayReport;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.runtime.LiteralDecoder;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class PlayStatsJsonParser implements JsonParser {

    /**
     * Returns before touching the model when the object is null, so the values already there
     * survive instead of being reset to defaults.
     */
    private static void readPlayStats(VideoPlayReport.PlayStatsInfo playStatsInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optLong gives 0 when the key is absent or its value cannot be read as a number, so a
        // missing start time and a stored 0 both read as 0.
        playStatsInfo.startTime = json.optLong(StringDecoder.decode(new byte[]{}, 99));
        playStatsInfo.endTime = json.optLong(StringDecoder.decode(new byte[]{}, 65));
        playStatsInfo.playTime = json.optLong(LiteralDecoder.decode(new byte[]{}, 188));
        playStatsInfo.videoDuration = json.optLong(LiteralDecoder.decode(new byte[]{}, 172));
        playStatsInfo.playState = json.optInt(StringDecoder.decode(new byte[]{}, 76));
        playStatsInfo.videoUrl = json.optString(LiteralDecoder.decode(new byte[]{}, 205));
        // Guards against the text null that optString returns for a JSON null and keeps videoUrl
        // empty instead.
        if (JSONObject.NULL.toString().equals(playStatsInfo.videoUrl)) {
            playStatsInfo.videoUrl = "";
        }
        playStatsInfo.llsid = json.optLong(StringDecoder.decode(new byte[]{}, 85));
        playStatsInfo.creativeId = json.optLong(LiteralDecoder.decode(new byte[]{}, 79));
        playStatsInfo.sourceId = json.optLong(LiteralDecoder.decode(new byte[]{}, 155));
        playStatsInfo.sourceTag = json.optString(StringDecoder.decode(new byte[]{}, 64));
        if (JSONObject.NULL.toString().equals(playStatsInfo.sourceTag)) {
            playStatsInfo.sourceTag = "";
        }
        playStatsInfo.adStyle = json.optInt(LiteralDecoder.decode(new byte[]{}, 11));
        playStatsInfo.sourceType = json.optInt(StringDecoder.decode(new byte[]{}, 77));
    }

    /**
     * Adds keys to the object passed in and returns that same instance; it creates a new object
     * only when given null.
     */
    private static JSONObject writePlayStats(VideoPlayReport.PlayStatsInfo playStatsInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (playStatsInfo.startTime != 0L) {
            JsonUtils.putValue(json, LiteralDecoder.decode(new byte[]{}, 35), playStatsInfo.startTime);
        }
        if (playStatsInfo.endTime != 0L) {
            JsonUtils.putValue(json, LiteralDecoder.decode(new byte[]{}, 75), playStatsInfo.endTime);
        }
        if (playStatsInfo.playTime != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 158), playStatsInfo.playTime);
        }
        if (playStatsInfo.videoDuration != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 86), playStatsInfo.videoDuration);
        }
        if (playStatsInfo.playState != 0) {
            JsonUtils.putValue(json, LiteralDecoder.decode(new byte[]{}, 61), playStatsInfo.playState);
        }
        // Null and empty strings are both skipped, so reading the result back gives an empty
        // string in either case.
        if (playStatsInfo.videoUrl != null && !playStatsInfo.videoUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 190), playStatsInfo.videoUrl);
        }
        if (playStatsInfo.llsid != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 40), playStatsInfo.llsid);
        }
        if (playStatsInfo.creativeId != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 251), playStatsInfo.creativeId);
        }
        if (playStatsInfo.sourceId != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 209), playStatsInfo.sourceId);
        }
        if (playStatsInfo.sourceTag != null && !playStatsInfo.sourceTag.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 43), playStatsInfo.sourceTag);
        }
        if (playStatsInfo.adStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 39), playStatsInfo.adStyle);
        }
        if (playStatsInfo.sourceType != 0) {
            JsonUtils.putValue(json, LiteralDecoder.decode(new byte[]{}, 97), playStatsInfo.sourceType);
        }

        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readPlayStats((VideoPlayReport.PlayStatsInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writePlayStats((VideoPlayReport.PlayStatsInfo) model, json);
    }
}
