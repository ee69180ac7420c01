/*
 * Maps a ReportPayload to and from JSON. Parsing reads an int count and rebuilds the entry list
 * from an array of objects, each parsed by a new IntListItemInfo. Serializing writes the count
 * only when it is nonzero and always passes the list to JsonUtils.putValue.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.decode.impl.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.report.model.IntListItemInfo;
import com.kwad.sdk.report.model.ReportPayload;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.runtime.TextDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IntListJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fillFromJson((ReportPayload) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonObject((ReportPayload) model, json);
    }

    /**
     * A null json leaves count and entries exactly as they were.
     */
    private static void fillFromJson(ReportPayload payload, JSONObject json) {
        if (json == null) {
            return;
        }

        payload.count = json.optInt(TextDecoder.decode(new byte[]{}, 194));
        // The list is replaced before the array lookup, so a missing array yields an empty list.
        payload.entries = new ArrayList<>();
        JSONArray array = json.optJSONArray(TextDecoder.decode(new byte[]{}, 131));
        if (array != null) {
            for (int i = 0; i < array.length(); ++i) {
                IntListItemInfo entry = new IntListItemInfo();
                // A non-object slot gives null from optJSONObject, which is still handed to
                // parseJson and still adds an entry.
                entry.parseJson(array.optJSONObject(i));
                payload.entries.add(entry);
            }
        }

    }

    private static JSONObject toJsonObject(ReportPayload payload, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        // A count of 0, which is also what optInt returns for a missing key, writes no key.
        if (payload.count != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 21), payload.count);
        }

        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 236), payload.entries);
        return json;
    }
}
