/*
 * Converts a slide info's list of integer angles between an AdMatrixInfo.SlideInfo model and a
 * JSONObject, where the list is held as a JSON array.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.runtime.ByteStringDecoder;

import java.util.ArrayList;

import app.text.crypto.strings.decode.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SlideInfoJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        AdMatrixInfo.SlideInfo slideInfo = (AdMatrixInfo.SlideInfo) model;
        if (json == null) {
            return;
        }

        // The list is replaced before the array is looked up, so after a call with a non-null
        // object it is never null. A missing or non-array value yields an empty list.
        slideInfo.angle = new ArrayList<Integer>();
        JSONArray angles = json.optJSONArray(ByteStringDecoder.decode(new byte[]{}, 71));
        if (angles != null) {
            for (int i = 0; i < angles.length(); i ++) {
                // Each element is cast straight to Integer, so the array must hold whole numbers
                // that org.json stores as Integer objects; a string or decimal element makes the
                // cast throw.
                slideInfo.angle.add((Integer) angles.opt(i));
            }
        }
    }


    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        AdMatrixInfo.SlideInfo slideInfo = (AdMatrixInfo.SlideInfo) model;
        if (json == null) {
            json = new JSONObject();
        }

        // The list is passed on as it is, with no null or emptiness check, so an empty list still
        // reaches JsonUtils.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 253), slideInfo.angle);
        return json;
    }
}
