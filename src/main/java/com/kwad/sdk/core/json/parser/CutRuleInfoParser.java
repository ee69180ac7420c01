/*
 * Converts the three integer layout values of AdInfo.CutRuleInfo to and from JSON. Parsing reads
 * each with optInt, so missing or non-numeric keys become 0, and building omits every field equal
 * to 0.
 */
package com.kwad.sdk.core.json.parser;

import com.app.strings.codec.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class CutRuleInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseCutRuleInfo((AdInfo.CutRuleInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildCutRuleInfoJson((AdInfo.CutRuleInfo) model, json);
    }

    private static void parseCutRuleInfo(AdInfo.CutRuleInfo cutRuleInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Each field is overwritten even when its key is absent, resetting it to 0.
        cutRuleInfo.picHeight = json.optInt(TextDecoder.decode(new byte[]{}, 17));
        cutRuleInfo.viewTopMargin = json.optInt(StringDecoder.decode(new byte[]{}, 169));
        cutRuleInfo.safeAreaHeight = json.optInt(TextDecoder.decode(new byte[]{}, 243));
    }

    private static JSONObject buildCutRuleInfoJson(AdInfo.CutRuleInfo cutRuleInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Because zero is treated as unset, a genuine height or margin of 0 is never written and
        // reads back as 0 only through the optInt default.
        if (cutRuleInfo.picHeight != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 246), cutRuleInfo.picHeight);
        }
        if (cutRuleInfo.viewTopMargin != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 140), cutRuleInfo.viewTopMargin);
        }
        if (cutRuleInfo.safeAreaHeight != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 52), cutRuleInfo.safeAreaHeight);
        }
        return json;
    }
}
