/*
 * Converts a NamedItemList to and from a JSON object that holds a single array. Parsing rebuilds
 * the items list, and each new NamedItem parses its own array element. Building passes the whole
 * list to JsonUtils.putValue under one key.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.bytes.decoder.ByteStringDecoder;
import com.guard.strings.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.report.model.NamedItem;
import com.kwad.sdk.report.model.NamedItemList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NamedItemListJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseNamedItemList((NamedItemList) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildNamedItemListJson((NamedItemList) jsonModel, jSONObject);
    }

    private static void parseNamedItemList(NamedItemList namedItemList, JSONObject jSONObject) {
        // A null object returns before the list is touched, so the old items remain.
        if (jSONObject == null) {
            return;
        }
        // The list is replaced before the array lookup, so a missing or non-array entry leaves an
        // empty list, not the previous contents.
        namedItemList.items = new ArrayList();
        JSONArray optJSONArray = jSONObject.optJSONArray(ByteStringDecoder.decode(new byte[]{}, 85));
        if (optJSONArray == null) {
            return;
        }
        // One NamedItem is added per index, even for an element that is not an object.
        // optJSONObject gives null there and parseJson receives null. For example, [{...}, 5]
        // yields two items.
        for (int i = 0; i < optJSONArray.length(); i++) {
            NamedItem namedItem = new NamedItem();
            namedItem.parseJson(optJSONArray.optJSONObject(i));
            ((List) namedItemList.items).add(namedItem);
        }
    }

    private static JSONObject buildNamedItemListJson(NamedItemList namedItemList, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The list is written even when empty or null, unlike the skipped string fields elsewhere.
        // How that is stored depends on JsonUtils.
        com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 204), namedItemList.items);
        return jSONObject;
    }
}
