/*
 * Reads and writes the lastShowTime and showCount of a DisplayRecord as JSON, casting from
 * JsonModel in the interface methods and delegating to private overloads.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcodec.runtime.support.StringDecoder;
import com.kwad.components.ad.interstitial.frequency.DisplayRecord;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.runtime.codec.decoder.ByteStringDecoder;

import org.json.JSONObject;

public final class InterstitialInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((DisplayRecord) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((DisplayRecord) jsonModel, jsonObject);
    }

    private static void parseJson(
            DisplayRecord displayRecord, JSONObject jsonObject) {
        // Absent keys set both fields to 0, the same value that toJson leaves out, so a write
        // followed by a read keeps the record intact.
        if (jsonObject != null) {
            displayRecord.lastShowTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 201));
            displayRecord.showCount = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 12));
        }
    }

    private static JSONObject toJson(
            DisplayRecord displayRecord, JSONObject jsonObject) {
        // When a target object is passed in, keys are added to it and that same instance is
        // returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (displayRecord.lastShowTime != 0L) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 83), displayRecord.lastShowTime);
        }
        if (displayRecord.showCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 16), displayRecord.showCount);
        }
        return jsonObject;
    }
}
