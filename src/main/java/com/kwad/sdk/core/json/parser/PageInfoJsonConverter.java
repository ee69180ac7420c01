/*
 * Maps the single integer pageType of PageInfo to and from JSON. The JsonParser methods cast the
 * model and call a static reader or writer.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import shield.text.codec.internal.support.TextDecoder;

public final class PageInfoJsonConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parsePageInfoFields((PageInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildPageInfoJson((PageInfo) jsonModel, jSONObject);
    }

    private static void parsePageInfoFields(PageInfo pageInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optInt with no fallback yields 0 for a missing or non-numeric value.
        pageInfo.pageType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 183));
    }

    private static JSONObject buildPageInfoJson(PageInfo pageInfo, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        // Zero is omitted on output. Reading that output back yields 0 again, so a zero page type
        // survives a round trip without a key.
        if (pageInfo.pageType != 0) {
            JsonUtils.putValue(jSONObject2, TextDecoder.decode(new byte[]{}, 79), pageInfo.pageType);
        }
        return jSONObject2;
    }
}
