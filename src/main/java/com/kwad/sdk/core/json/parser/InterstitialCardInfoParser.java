/*
 * Converts an AdMatrixInfo.InterstitialCardInfo, which holds two nested models and a
 * closeAfterClick flag, to and from JSON. The nested AdInteractionInfo and CycleAggregateInfo
 * parse themselves through their own parseJson and are written by JsonUtils.putModel, so this
 * class only selects their sub-objects by key. Unlike the other writers in this package, toJson
 * writes all three entries without checking for defaults.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcodec.runtime.support.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.runtime.codec.decoder.ByteStringDecoder;

import org.json.JSONObject;

public final class InterstitialCardInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((AdMatrixInfo.InterstitialCardInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((AdMatrixInfo.InterstitialCardInfo) jsonModel, jsonObject);
    }

    private static void parseJson(AdMatrixInfo.InterstitialCardInfo interstitialCardInfo,
                                  JSONObject jsonObject) {
        // Whenever the object is non-null, both nested models are replaced by fresh instances,
        // even when their keys are absent; in that case optJSONObject passes null to the nested
        // parseJson.
        if (jsonObject != null) {
            interstitialCardInfo.interactionInfo = new AdMatrixInfo.AdInteractionInfo();
            interstitialCardInfo.interactionInfo.parseJson(
                    jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 156)));
            interstitialCardInfo.cycleAggregateInfo = new AdMatrixInfo.CycleAggregateInfo();
            interstitialCardInfo.cycleAggregateInfo.parseJson(
                    jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 172)));

            // The fallback is built by Boolean(String) from a decoded string and is true only if
            // that string equals "true", ignoring case. It applies when the key is missing or is
            // not a boolean.
            interstitialCardInfo.closeAfterClick = jsonObject
                    .optBoolean(ByteStringDecoder.decode(new byte[]{}, 57), new Boolean(ByteStringDecoder.decode(new byte[]{}, 70)));
        }
    }

    private static JSONObject toJson(AdMatrixInfo.InterstitialCardInfo interstitialCardInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 25),
                interstitialCardInfo.interactionInfo);
        JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 26),
                interstitialCardInfo.cycleAggregateInfo);
        JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 83), interstitialCardInfo.closeAfterClick);
        return jsonObject;
    }
}
