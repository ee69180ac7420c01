/*
 * Converts the single forced-watch flag of a draw ad's play detail between JSON and its model. The
 * JsonParser methods cast the model and delegate to private helpers. Reading takes the boolean
 * with a false default, and writing adds it only when it is true.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes {@link AdStyleInfo.PlayDetailInfo.DrawAdInfo} as JSON; a false flag is not written.
 */
public final class DrawAdInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel drawAdInfo, JSONObject json) {
        parseFields((AdStyleInfo.PlayDetailInfo.DrawAdInfo) drawAdInfo, json);
    }

    @Override
    public final JSONObject toJson(JsonModel drawAdInfo, JSONObject json) {
        return writeFields((AdStyleInfo.PlayDetailInfo.DrawAdInfo) drawAdInfo, json);
    }

    private static void parseFields(AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean gives false for a missing key or for a value that is neither a boolean nor
        // the text true or false, so an absent key and false read the same.
        drawAdInfo.forcedWatch = json.optBoolean(StringDecoder.decode(new byte[]{}, 72));
    }

    private static JSONObject writeFields(AdStyleInfo.PlayDetailInfo.DrawAdInfo drawAdInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written. For example, forcedWatch=false leaves the object without the key,
        // which parseFields reads back as false.
        if (drawAdInfo.forcedWatch) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 137), drawAdInfo.forcedWatch);
        }
        return json;
    }
}
