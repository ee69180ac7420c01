/*
 * Reads and writes the nested interaction-info object of an AdMatrixInfo.NeoVideoInfo, leaving the
 * inner fields to AdInteractionInfo's own parseJson and to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import com.app.text.crypto.StringDecoder;
import app.strings.crypto.text.codec.TextDecoder;

import org.json.JSONObject;

public final class NeoVideoInfoParser implements JsonParser {

    private static void parseInteractionInfo(AdMatrixInfo.NeoVideoInfo neoVideoInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            // A non-null object always replaces interactionInfo with a fresh instance, even when
            // the nested key is absent, so earlier contents are discarded. The field is assigned
            // before the inner parse runs.
            AdMatrixInfo.AdInteractionInfo adInteractionInfo = new AdMatrixInfo.AdInteractionInfo();
            neoVideoInfo.interactionInfo = adInteractionInfo;
            adInteractionInfo.parseJson(jSONObject.optJSONObject(TextDecoder.decode(new byte[]{}, 230)));
        }
    }

    private static JSONObject toJsonInteractionInfo(AdMatrixInfo.NeoVideoInfo neoVideoInfo, JSONObject jSONObject) {
        // A null target makes a new JSONObject; otherwise the entry is added to the caller's
        // object, which is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 168), neoVideoInfo.interactionInfo);
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseInteractionInfo((AdMatrixInfo.NeoVideoInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonInteractionInfo((AdMatrixInfo.NeoVideoInfo) jsonModel, jSONObject);
    }
}
