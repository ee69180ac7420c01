/*
 * Moves the four string fields of a TKAdLiveShopItemInfo (id, image URL, title and price) between
 * the model and a JSONObject. Parsing turns absent or JSON-null values into empty strings, and
 * serialization drops empty or null fields. An empty field and a missing key are therefore
 * equivalent in both directions. Price stays a string and is not parsed as a number.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.TKAdLiveShopItemInfo;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.keys.runtime.decode.support.KeyStringDecoder;

import org.json.JSONObject;

public final class LiveShopItemInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseItemFields((TKAdLiveShopItemInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toItemJson((TKAdLiveShopItemInfo) model, json);
    }

    /**
     * Each field goes through the same two steps. optString returns "" for a missing key and
     * "null" for a JSON null, and a check then maps "null" back to empty.
     */
    private static void parseItemFields(TKAdLiveShopItemInfo info, JSONObject json) {
        if (json != null) {
            info.itemId = json.optString(StringDecoder.decode(new byte[]{}, 218));
            // Without this reset the text "null" would be stored, and toItemJson would later write
            // it out as a real value.
            if (JSONObject.NULL.toString().equals(info.itemId)) {
                info.itemId = "";
            }
            info.imageUrl = json.optString(StringDecoder.decode(new byte[]{}, 2));
            if (JSONObject.NULL.toString().equals(info.imageUrl)) {
                info.imageUrl = "";
            }
            info.title = json.optString(StringDecoder.decode(new byte[]{}, 78));
            if (JSONObject.NULL.toString().equals(info.title)) {
                info.title = "";
            }
            info.price = json.optString(StringDecoder.decode(new byte[]{}, 91));
            if (JSONObject.NULL.toString().equals(info.price)) {
                info.price = "";
            }
        }
    }

    /**
     * Each string is put only when it is non-null and non-empty. For example, an itemId of "" and
     * a title of "Mug" produce an object holding only the title key.
     */
    private static JSONObject toItemJson(TKAdLiveShopItemInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (!(info.itemId == null || info.itemId.equals(""))) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[]{}, 133), info.itemId);
        }
        if (!(info.imageUrl == null || info.imageUrl.equals(""))) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[]{}, 68), info.imageUrl);
        }
        if (!(info.title == null || info.title.equals(""))) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[]{}, 217), info.title);
        }
        // price passes through the same empty check as the other strings, so a price of "0" is
        // still written because it is non-empty.
        if (!(info.price == null || info.price.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 99), info.price);
        }
        return json;
    }
}
