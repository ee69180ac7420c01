/*
 * Converts an AdMatrixInfo.StyleComponentInfo between JSON and its two ComponentTemplateInfo
 * children plus a boolean flag. The children are created here and parse their own sub-objects.
 * Building writes the children through JsonUtils.putModel and writes the flag only when it is
 * true.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.bytes.decoder.ByteStringDecoder;
import com.guard.strings.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;

import org.json.JSONObject;

public final class StyleComponentJsonParser implements JsonParser {

    /**
     * A model of any other type throws ClassCastException at this cast.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseStyleComponent((AdMatrixInfo.StyleComponentInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildStyleComponentJson((AdMatrixInfo.StyleComponentInfo) jsonModel, jSONObject);
    }

    private static void parseStyleComponent(AdMatrixInfo.StyleComponentInfo styleComponentInfo, JSONObject jSONObject) {
        // A null object leaves both children and the flag unchanged.
        if (jSONObject == null) {
            return;
        }
        // Both children are replaced with new instances on every parse, even when their
        // sub-objects are absent, in which case they receive null.
        styleComponentInfo.playCardInfo = new AdMatrixInfo.ComponentTemplateInfo();
        styleComponentInfo.playCardInfo.parseJson(jSONObject.optJSONObject(ByteStringDecoder.decode(new byte[]{}, 34)));
        styleComponentInfo.endCardInfo = new AdMatrixInfo.ComponentTemplateInfo();
        styleComponentInfo.endCardInfo.parseJson(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 208)));
        // optBoolean yields false for a missing or non-boolean value.
        styleComponentInfo.styleComponentFlag = jSONObject.optBoolean(ByteStringDecoder.decode(new byte[]{}, 144));
    }

    private static JSONObject buildStyleComponentJson(AdMatrixInfo.StyleComponentInfo styleComponentInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The children are written without a null check, and JsonUtils handles that case.
        com.kwad.sdk.utils.JsonUtils.putModel(jSONObject, ByteStringDecoder.decode(new byte[]{}, 191), styleComponentInfo.playCardInfo);
        com.kwad.sdk.utils.JsonUtils.putModel(jSONObject, ByteStringDecoder.decode(new byte[]{}, 134), styleComponentInfo.endCardInfo);
        // Only true is written. A false flag is left out and reads back as false through the
        // optBoolean default.
        if (styleComponentInfo.styleComponentFlag) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 203), styleComponentInfo.styleComponentFlag);
        }
        return jSONObject;
    }
}
