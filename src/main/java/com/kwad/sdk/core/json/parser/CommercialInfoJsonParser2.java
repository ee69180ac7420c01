/*
 * Reads and writes a CommercialInfo's four text fields, title, description, url and iconUrl,
 * against a JSONObject. parseJson reads each one with optString, so a missing key gives "" and a
 * JSON null gives the text "null", which is then replaced by "". After a non-null object is
 * parsed, none of the four fields is null. toJson matches this by skipping any field that is null
 * or empty, so an empty string and an absent key end up the same in both directions.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.CommercialInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class CommercialInfoJsonParser2 implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // The cast throws ClassCastException for any other JsonModel type.
        CommercialInfo commercialInfo2 = (CommercialInfo) model;
        // A null object leaves all four fields unchanged.
        if (jSONObject != null) {
            // optString yields the text "null" for a JSON null
            commercialInfo2.title = jSONObject.optString(StringDecoder.decode(new byte[]{}, 53));
            if (JSONObject.NULL.toString().equals(commercialInfo2.title)) {
                commercialInfo2.title = "";
            }
            commercialInfo2.description = jSONObject.optString(com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 241));
            if (JSONObject.NULL.toString().equals(commercialInfo2.description)) {
                commercialInfo2.description = "";
            }
            // Example: an object without the url key gives "" here, and the check below keeps it
            // as "".
            commercialInfo2.url = jSONObject.optString(StringDecoder.decode(new byte[]{}, 82));
            if (JSONObject.NULL.toString().equals(commercialInfo2.url)) {
                commercialInfo2.url = "";
            }
            commercialInfo2.iconUrl = jSONObject.optString(com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 70));
            if (JSONObject.NULL.toString().equals(commercialInfo2.iconUrl)) {
                commercialInfo2.iconUrl = "";
            }
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        CommercialInfo commercialInfo2 = (CommercialInfo) model;
        // The caller's object is reused when one is given, so its existing entries stay and the
        // new ones are added to them.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A title of "" is left out rather than written as an empty string.
        if (!(commercialInfo2.title == null || commercialInfo2.title.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 204), commercialInfo2.title);
        }
        if (!(commercialInfo2.description == null || commercialInfo2.description.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 154), commercialInfo2.description);
        }
        if (!(commercialInfo2.url == null || commercialInfo2.url.equals(""))) {
            JsonUtils.putValue(jSONObject, com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 106), commercialInfo2.url);
        }
        if (!(commercialInfo2.iconUrl == null || commercialInfo2.iconUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 208), commercialInfo2.iconUrl);
        }
        // The result is the object passed in, or the new one when null was passed.
        return jSONObject;
    }
}
