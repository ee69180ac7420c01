/*
 * Converts a webview bridge progress message, holding an integer status and progress, between JSON
 * and its model. Private static helpers do the work behind the JsonParser methods, which first
 * cast the generic model.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.strings.codec.StringDecoder;
import com.kwad.components.core.webview.bridge.model.ProgressInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.shield.strings.cipher.StringCipher;

import org.json.JSONObject;

/**
 * Reads and writes {@link ProgressInfo} as JSON; fields with default values are not written.
 */
public final class ProgressInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel progressInfo, JSONObject json) {
        parseFields((ProgressInfo) progressInfo, json);
    }

    @Override
    public final JSONObject toJson(JsonModel progressInfo, JSONObject json) {
        return writeFields((ProgressInfo) progressInfo, json);
    }

    private static void parseFields(ProgressInfo progressInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Both values use optInt, so a missing key or non-numeric value reads as 0 and a
        // fractional one is truncated, turning 42.7 into 42.
        progressInfo.status = json.optInt(StringDecoder.decode(new byte[]{}, 126));
        progressInfo.progress = json.optInt(StringCipher.decode(new byte[]{}, 64));
    }

    private static JSONObject writeFields(ProgressInfo progressInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is omitted, so once written a progress of 0 looks the same as an absent progress.
        // For example, status 1 with progress 0 yields an object with just the status key.
        if (progressInfo.status != 0) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 156), progressInfo.status);
        }
        if (progressInfo.progress != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 84), progressInfo.progress);
        }
        return json;
    }
}
