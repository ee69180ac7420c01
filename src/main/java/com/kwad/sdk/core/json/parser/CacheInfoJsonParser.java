/*
 * Converts a CommercialEvent to and from a JSONObject. It reads an id, start, end and duration
 * times, and an extra-data string. parseJson fills the model with opt defaults for anything
 * missing. toJson writes back the non-default values into the given or a new object. The exception
 * is duration, which is always written. Keys are obtained through decode calls.
 */
package com.kwad.sdk.core.json.parser;

import com.decoder.strings.impl.StringDecoder;
import com.kwad.components.core.commercial.CommercialEvent;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.runtime.strings.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class CacheInfoJsonParser implements JsonParser {

    @Override
    public final void parseJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        // Throws ClassCastException for a model that is not a CommercialEvent.
        applyJson((CommercialEvent) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        return toJson((CommercialEvent) jsonModel, jsonObject);
    }

    private static void applyJson(final CommercialEvent commercialEvent, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A JSON null here arrives as the text "null" and is mapped to "", the same as a missing
        // key.
        commercialEvent.eventId = jsonObject.optString(StringDecoder.decode(new byte[]{}, 120));
        if (JSONObject.NULL.toString().equals(commercialEvent.eventId)) {
            commercialEvent.eventId = "";
        }
        // optLong yields 0 when the key is absent or not numeric.
        commercialEvent.startTime = jsonObject.optLong(StringDecryptor.decode(new byte[]{}, 138));
        commercialEvent.endTime = jsonObject.optLong(StringDecryptor.decode(new byte[]{}, 86));
        // The fallback for duration is a Long parsed from a decoded string. It is used only when
        // the key is missing or not numeric. new Long throws NumberFormatException if that string
        // is not a decimal number.
        commercialEvent.duration = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 37), new Long(StringDecoder.decode(new byte[]{}, 55)));
        commercialEvent.extraData = jsonObject.optString(StringDecryptor.decode(new byte[]{}, 192));
        if (JSONObject.NULL.toString().equals(commercialEvent.extraData)) {
            commercialEvent.extraData = "";
        }
    }

    private static JSONObject toJson(final CommercialEvent commercialEvent, JSONObject jsonObject) {
        if (jsonObject == null) {
            // The caller's object, when given, is filled in place and returned.
            jsonObject = new JSONObject();
        }
        if (commercialEvent.eventId != null && !commercialEvent.eventId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decode(new byte[]{}, 180), commercialEvent.eventId);
        }
        // Zero times are left out, so the 0 from optLong reproduces them on reading.
        if (commercialEvent.startTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decode(new byte[]{}, 123), commercialEvent.startTime);
        }
        if (commercialEvent.endTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 180), commercialEvent.endTime);
        }
        // Duration is written with no check, so its key appears in every output, including when
        // the value is 0.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 57), commercialEvent.duration);
        if (commercialEvent.extraData != null && !commercialEvent.extraData.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 121), commercialEvent.extraData);
        }
        return jsonObject;
    }
}
