/*
 * Maps an AdStyleInfo.AdBrowseInfo to and from a JSONObject. parseJson copies two int fields and
 * one string field out of the object, and toJson writes them back, skipping any field that is
 * still zero or empty. Both public methods cast the JsonModel to AdBrowseInfo, so a model of
 * another type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AdBrowseInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseBrowseInfo((AdStyleInfo.AdBrowseInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toBrowseInfoJson((AdStyleInfo.AdBrowseInfo) model, json);
    }

    /**
     * A null json leaves every field untouched. Missing keys read as 0 through optInt and as an
     * empty string through optString.
     */
    private static void parseBrowseInfo(AdStyleInfo.AdBrowseInfo info, JSONObject json) {
        if (json != null) {
            info.enableAdBrowse = json.optInt(StringDecoder.decode(new byte[]{}, 57));
            info.adBrowseDuration = json.optInt(StringDecoder.decode(new byte[]{}, 199));
            info.rewardDescription = json.optString(StringDecoder.decode(new byte[]{}, 200));
            // optString returns the text "null" for a JSON null, so that value is reset to empty.
            // A literal string "null" is cleared the same way.
            if (JSONObject.NULL.toString().equals(info.rewardDescription)) {
                info.rewardDescription = "";
            }
        }
    }

    /**
     * Writes into the given object when it is non-null, otherwise into a new one. Zero ints and
     * null or empty strings are omitted: an adBrowseDuration of 0 produces no key, and parsing
     * reads it back as 0 anyway.
     */
    private static JSONObject toBrowseInfoJson(AdStyleInfo.AdBrowseInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (info.enableAdBrowse != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 62), info.enableAdBrowse);
        }
        if (info.adBrowseDuration != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 9), info.adBrowseDuration);
        }
        if (!(info.rewardDescription == null || info.rewardDescription.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 249), info.rewardDescription);
        }
        return json;
    }
}
