/*
 * Maps a LiveStatusInfo's status, durations, viewer and like counts and their display strings to
 * and from a JSONObject. parseJson overwrites every field when the JSON is non-null, using optInt,
 * optLong and optString, which give 0 or an empty string for missing keys. toJson adds only
 * non-zero numbers and non-empty strings to the passed object, or a new one when it is null, and
 * returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.LiveStatusHandler.LiveStatusInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.TextDecoder;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class LiveStatusJsonModel
        implements JsonParser {

    @Override
    public void parseJson(JsonModel model, JSONObject json) {
        readFields((LiveStatusInfo) model, json);
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((LiveStatusInfo) model, json);
    }

    private static void readFields(LiveStatusInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.status = json.optInt(TextDecoder.decode(new byte[]{}, 233));
        // Both durations are read as longs, so values beyond the int range are kept, and they are
        // written back under the 0L test.
        info.totalWatchingDuration = json.optLong(StringDecoder.decode(new byte[]{}, 216));
        info.watchingUserCount = json.optInt(TextDecoder.decode(new byte[]{}, 153));
        info.displayWatchingUserCount = json.optString(StringDecoder.decode(new byte[]{}, 184));
        // optString yields "null" for a JSON null value
        if (JSONObject.NULL.toString().equals(info.displayWatchingUserCount)) {
            info.displayWatchingUserCount = "";
        }
        info.liveDuration = json.optLong(StringDecoder.decode(new byte[]{}, 51));
        info.likeUserCount = json.optInt(StringDecoder.decode(new byte[]{}, 52));
        info.displayLikeUserCount = json.optString(TextDecoder.decode(new byte[]{}, 87));
        // Same mapping as above: a JSON null becomes an empty string, which writeFields then
        // skips, so a null display count never comes back as the text null.
        if (JSONObject.NULL.toString().equals(info.displayLikeUserCount)) {
            info.displayLikeUserCount = "";
        }
    }

    private static JSONObject writeFields(LiveStatusInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (info.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 128), info.status);
        }
        if (info.totalWatchingDuration != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 185), info.totalWatchingDuration);
        }
        if (info.watchingUserCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 75), info.watchingUserCount);
        }
        // Strings are null-checked because the model may never have passed through readFields, and
        // equals("") alone would throw on a null field.
        if (info.displayWatchingUserCount != null && !info.displayWatchingUserCount.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 41), info.displayWatchingUserCount);
        }
        if (info.liveDuration != 0L) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 17), info.liveDuration);
        }
        if (info.likeUserCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 127), info.likeUserCount);
        }
        if (info.displayLikeUserCount != null && !info.displayLikeUserCount.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 222), info.displayLikeUserCount);
        }
        return json;
    }
}
