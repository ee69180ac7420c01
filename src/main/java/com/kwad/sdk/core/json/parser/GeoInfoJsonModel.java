/*
 * Moves a KGeoInfo's latitude and longitude (doubles) and its range and rate (integers) between
 * the model and a JSONObject. parseJson overwrites all four when the JSON is non-null. toJson adds
 * each non-zero field to the passed object, creating one when it is null, and returns it.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.kgeo.KGeoInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.TextDecoder;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class GeoInfoJsonModel
        implements JsonParser {

    @Override
    public void parseJson(JsonModel model, JSONObject json) {
        readFields((KGeoInfo) model, json);
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((KGeoInfo) model, json);
    }

    private static void readFields(KGeoInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing coordinate reads as NaN from optDouble, while a missing range or rate reads as
        // 0.
        info.latitude = json.optDouble(TextDecoder.decode(new byte[]{}, 49));
        info.longitude = json.optDouble(StringDecoder.decode(new byte[]{}, 211));
        info.range = json.optInt(TextDecoder.decode(new byte[]{}, 91));
        info.rate = json.optInt(TextDecoder.decode(new byte[]{}, 37));
    }

    private static JSONObject writeFields(KGeoInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A coordinate of exactly 0.0, such as a point on the equator, is left out of the output
        // just like an unset one.
        if (info.latitude != 0.0D) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 43), info.latitude);
        }
        if (info.longitude != 0.0D) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 199), info.longitude);
        }
        if (info.range != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 109), info.range);
        }
        if (info.rate != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 207), info.rate);
        }
        return json;
    }
}
