/*
 * Maps a product spike's end time, sold stock and original stock between an
 * AdProductInfo.SpikeInfo model and a JSONObject. Missing or non-numeric keys parse as 0 through
 * optLong and optInt. toJson writes each number only when it is non-zero, so a zero and an absent
 * key are treated as the same thing.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.runtime.ByteStringDecoder;

import app.text.crypto.strings.decode.StringDecoder;

import org.json.JSONObject;

public final class SpikeInfoJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        AdProductInfo.SpikeInfo spikeInfo = (AdProductInfo.SpikeInfo) model;
        if (json == null) {
            return;
        }

        // The end time is read as a long, while both stock counts are read as ints.
        spikeInfo.endTime = json.optLong(ByteStringDecoder.decode(new byte[]{}, 237));
        spikeInfo.soldStock = json.optInt(ByteStringDecoder.decode(new byte[]{}, 233));
        spikeInfo.originalStock = json.optInt(StringDecoder.decode(new byte[]{}, 103));
    }


    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        AdProductInfo.SpikeInfo spikeInfo = (AdProductInfo.SpikeInfo) model;
        if (json == null) {
            json = new JSONObject();
        }

        // A zero value, which is also what parsing gives for an absent key, is left out of the
        // output.
        if (spikeInfo.endTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 78), spikeInfo.endTime);
        }

        if (spikeInfo.soldStock != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 221), spikeInfo.soldStock);
        }

        if (spikeInfo.originalStock != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 174), spikeInfo.originalStock);
        }

        return json;
    }
}
