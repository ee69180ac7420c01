/*
 * Converts a FeedPageInfo.MaterialInfo between JSON and its three fields: an int type, a URL
 * string and a long creative id. parseJson and toJson cast the generic model and delegate to
 * private static helpers. Reading fills the fields from opt getters, and writing skips any field
 * still at its default, so defaults produce no key.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.codec.bytes.TextDecoder;
import com.kwad.components.ad.feed.monitor.FeedPageInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.support.text.codec.StringDecoder;

import org.json.JSONObject;

public final class FeedPageInfoParser2 implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException if a different JsonModel is passed.
        readFields((FeedPageInfo.MaterialInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((FeedPageInfo.MaterialInfo) model, json);
    }

    private static void readFields(FeedPageInfo.MaterialInfo instance, JSONObject json) {
        if (json == null) {
            return;
        }
        instance.materialType = json.optInt(StringDecoder.decode(new byte[]{}, 160));
        instance.materialUrl = json.optString(TextDecoder.decode(new byte[]{}, 250));
        // optString turns an explicit JSON null into the text "null". This maps it back to an
        // empty string, the same value a missing key gives.
        if (JSONObject.NULL.toString().equals(instance.materialUrl)) {
            instance.materialUrl = "";
        }
        instance.creativeId = json.optLong(TextDecoder.decode(new byte[]{}, 141));
    }

    private static JSONObject writeFields(FeedPageInfo.MaterialInfo instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero, which optInt returns for a missing or non-numeric key, is treated as unset and not
        // written.
        if (instance.materialType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 83), instance.materialType);
        }
        if (instance.materialUrl != null && !instance.materialUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 21), instance.materialUrl);
        }
        if (instance.creativeId != 0L) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 6), instance.creativeId);
        }
        return json;
    }
}
