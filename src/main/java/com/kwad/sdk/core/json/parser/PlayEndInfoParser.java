/*
 * Serialises and parses AdStyleInfo.PlayEndInfo: the interface methods cast the model and call
 * parseFields or buildJson. Parsing reads two int fields with optInt, then creates new web card
 * and top toolbar models that fill themselves from their sub-objects. Building writes each int
 * only when it is non-zero, then writes both nested models into the given or newly created
 * JSONObject.
 */
package com.kwad.sdk.core.json.parser;

import com.app.text.codec.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class PlayEndInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((AdStyleInfo.PlayEndInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((AdStyleInfo.PlayEndInfo) jsonModel, jsonObject);
    }

    private static void parseFields(AdStyleInfo.PlayEndInfo playEndInfo, JSONObject jsonObject) {
        // A null source leaves both ints and both nested references unchanged.
        if (jsonObject == null) {
            return;
        }
        // A missing or non-numeric key gives 0 for either int.
        playEndInfo.type = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 104));
        playEndInfo.showLandingPage3 = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 23));
        // The nested models are replaced even when their sub-object is absent, so they are
        // non-null after any parse of a non-null source.
        AdStyleInfo.PlayEndInfo.AdWebCardInfo adWebCardInfo = new AdStyleInfo.PlayEndInfo.AdWebCardInfo();
        playEndInfo.adWebCardInfo = adWebCardInfo;
        adWebCardInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 43)));
        AdStyleInfo.PlayEndInfo.EndTopToolBarInfo endTopToolBarInfo = new AdStyleInfo.PlayEndInfo.EndTopToolBarInfo();
        playEndInfo.endTopToolBarInfo = endTopToolBarInfo;
        endTopToolBarInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 156)));
    }

    private static JSONObject buildJson(AdStyleInfo.PlayEndInfo playEndInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        int type = playEndInfo.type;
        // Zero values are skipped: a showLandingPage3 of 1 is written, while 0 leaves no key and
        // reads back as 0.
        if (type != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 161), type);
        }
        int showLandingPage3 = playEndInfo.showLandingPage3;
        if (showLandingPage3 != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 147), showLandingPage3);
        }
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, 227), playEndInfo.adWebCardInfo);
        com.kwad.sdk.utils.JsonUtils.putJsonModel(jsonObject, StringDecoder.decode(new byte[]{}, 129), playEndInfo.endTopToolBarInfo);
        return jsonObject;
    }
}
