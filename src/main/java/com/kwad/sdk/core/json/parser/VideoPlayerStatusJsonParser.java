/*
 * Converts a VideoPlayerStatus's player type and behavior to and from a JSONObject. parseJson and
 * toJson cast the model and delegate to static helpers. Type follows the omit-when-zero rule.
 * Behavior is always written, and on reading it falls back to a default parsed from a decoded
 * string rather than to 0.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes {@link VideoPlayerStatus} as JSON; the player behavior is always written.
 */
public final class VideoPlayerStatusJsonParser implements JsonParser {
    private static void readVideoPlayerStatus(VideoPlayerStatus videoPlayerStatus, JSONObject json) {
        if (json == null) {
            return;
        }
        // An absent or non-numeric type reads as 0, the same value the writer leaves out.
        videoPlayerStatus.mVideoPlayerType = json.optInt(StringDecoder.decode(new byte[]{}, 119));
        // The fallback is built by parsing a decoded string into an Integer on every call; a
        // string that is not a valid integer makes this throw NumberFormatException.
        videoPlayerStatus.mVideoPlayerBehavior = json.optInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 203), new Integer(StringDecoder.decode(new byte[]{}, 108)).intValue());
    }

    private static JSONObject writeVideoPlayerStatus(VideoPlayerStatus videoPlayerStatus, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (videoPlayerStatus.mVideoPlayerType != 0) {
            JsonUtils.putValue(json, com.text.codec.util.StringDecoder.decode(new byte[]{}, 201), videoPlayerStatus.mVideoPlayerType);
        }
        // Written unconditionally, so a behavior of 0 still appears in the output and a reader
        // does not replace it with its own fallback.
        JsonUtils.putValue(json, com.text.codec.util.StringDecoder.decode(new byte[]{}, 229), videoPlayerStatus.mVideoPlayerBehavior);
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readVideoPlayerStatus((VideoPlayerStatus) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeVideoPlayerStatus((VideoPlayerStatus) jsonModel, json);
    }
}
