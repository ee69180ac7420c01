/*
 * Converts the keyword list of a ReportFilter.FilterConfig between a JSON string array and an
 * ArrayList. parseJson replaces the list on every call with a non-null input. toJson hands the
 * whole list to JsonUtils.putValue and returns the object.
 */
package com.kwad.sdk.core.json.parser;

import com.text.codec.strings.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.commercial.filter.ReportFilter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommercialEventDataParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        ReportFilter.FilterConfig filterConfig = (ReportFilter.FilterConfig) jsonModel;
        if (json == null) {
            return;
        }
        // A fresh list is assigned before the array lookup, so a missing key yields an empty list
        // rather than null or the previous keywords.
        filterConfig.keywords = new ArrayList<>();
        JSONArray keywordArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 198));
        if (keywordArray != null) {
            for (int i = 0; i < keywordArray.length(); i++) {
                // Each element is cast to String, so a numeric element or a JSON null element
                // throws ClassCastException.
                filterConfig.keywords.add((String) keywordArray.opt(i));
            }
        }
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        ReportFilter.FilterConfig filterConfig = (ReportFilter.FilterConfig) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 108), filterConfig.keywords);
        return json;
    }
}
