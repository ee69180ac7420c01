/*
 * Fills a VideoPlayReport.PlayResultInfo from a JSONObject and writes one back out; the JsonParser
 * entry points cast the generic model and pass it to a private reader or writer. Reading
 * overwrites every field of the model from the object, and an absent key gives 0 or an empty
 * string. Writing adds only the fields that hold a non-default value, so a zero or empty field is
 * left out and reads back as that same default. The keys come from the two decoder calls at run
 * time rather than from literals.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.video.report.VideoPlayReport;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.runtime.LiteralDecoder;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class PlayResultJsonParser implements JsonParser {

    /**
     * With a null object the model is left exactly as it was, so callers can pass a possibly
     * absent sub-object without checking it first.
     */
    private static void readPlayResult(VideoPlayReport.PlayResultInfo playResultInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        playResultInfo.code = json.optInt(StringDecoder.decode(new byte[]{}, 164));
        playResultInfo.msg = json.optString(StringDecoder.decode(new byte[]{}, 60));
        // optString turns a JSON null into the text null; this maps that text to an empty string,
        // the same value a missing key gives.
        if (JSONObject.NULL.toString().equals(playResultInfo.msg)) {
            playResultInfo.msg = "";
        }
        playResultInfo.videoUrl = json.optString(LiteralDecoder.decode(new byte[]{}, 122));
        if (JSONObject.NULL.toString().equals(playResultInfo.videoUrl)) {
            playResultInfo.videoUrl = "";
        }
        playResultInfo.llsid = json.optLong(StringDecoder.decode(new byte[]{}, 26));
        playResultInfo.creativeId = json.optLong(LiteralDecoder.decode(new byte[]{}, 83));
        playResultInfo.sourceId = json.optLong(StringDecoder.decode(new byte[]{}, 246));
        playResultInfo.sourceTag = json.optString(StringDecoder.decode(new byte[]{}, 4));
        if (JSONObject.NULL.toString().equals(playResultInfo.sourceTag)) {
            playResultInfo.sourceTag = "";
        }
        playResultInfo.sourceType = json.optInt(LiteralDecoder.decode(new byte[]{}, 64));
    }

    /**
     * Changes and returns the caller's object when one is given, so more keys can be added to the
     * same object; a null argument gets a fresh JSONObject.
     */
    private static JSONObject writePlayResult(VideoPlayReport.PlayResultInfo playResultInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A code of 0 cannot be told apart from an absent one: it is skipped here, and optInt
        // gives 0 when the key is missing on read.
        if (playResultInfo.code != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 65), playResultInfo.code);
        }
        if (playResultInfo.msg != null && !playResultInfo.msg.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 11), playResultInfo.msg);
        }
        if (playResultInfo.videoUrl != null && !playResultInfo.videoUrl.equals("")) {
            JsonUtils.putValue(json, LiteralDecoder.decode(new byte[]{}, 121), playResultInfo.videoUrl);
        }
        if (playResultInfo.llsid != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 213), playResultInfo.llsid);
        }
        if (playResultInfo.creativeId != 0L) {
            JsonUtils.putValue(json, LiteralDecoder.decode(new byte[]{}, 204), playResultInfo.creativeId);
        }
        if (playResultInfo.sourceId != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 227), playResultInfo.sourceId);
        }
        if (playResultInfo.sourceTag != null && !playResultInfo.sourceTag.equals("")) {
            JsonUtils.putValue(json, LiteralDecoder.decode(new byte[]{}, 226), playResultInfo.sourceTag);
        }
        if (playResultInfo.sourceType != 0) {
            JsonUtils.putValue(json, LiteralDecoder.decode(new byte[]{}, 147), playResultInfo.sourceType);
        }

        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readPlayResult((VideoPlayReport.PlayResultInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writePlayResult((VideoPlayReport.PlayResultInfo) model, json);
    }
}
