/*
 * Copies an AdInfo.AdAggregateInfo to and from a JSONObject. parseJson fills its three fields from
 * the object and turns the text "null" into an empty string. toJson writes only fields that hold a
 * non-default value, so a zero type or a null or empty string leaves its key out. Every key comes
 * from a StringDecoder.decode call rather than a literal.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class AdAggregateInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // The cast throws ClassCastException if any other JsonModel is passed in.
        AdInfo.AdAggregateInfo adAggregateInfo2 = (AdInfo.AdAggregateInfo) model;
        // A null object leaves every field of the model as it was.
        if (jSONObject != null) {
            // optInt gives 0 when the key is missing or not numeric, and toJson treats that 0 as
            // unset.
            adAggregateInfo2.aggregateAdType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 14));
            // optString yields the text "null" for a JSON null
            adAggregateInfo2.upperTab = jSONObject.optString(StringDecoder.decode(new byte[]{}, 164));
            // Example: {"key": null} makes optString return "null", which this check replaces with
            // "".
            if (JSONObject.NULL.toString().equals(adAggregateInfo2.upperTab)) {
                adAggregateInfo2.upperTab = "";
            }
            adAggregateInfo2.hotTagUrl = jSONObject.optString(com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 106));
            if (JSONObject.NULL.toString().equals(adAggregateInfo2.hotTagUrl)) {
                adAggregateInfo2.hotTagUrl = "";
            }
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        AdInfo.AdAggregateInfo adAggregateInfo2 = (AdInfo.AdAggregateInfo) model;
        // With a null target a new object is made; otherwise entries are added to the caller's
        // object, and that same object is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A type of 0 is never written, so a model with type 0 produces no key at all.
        if (adAggregateInfo2.aggregateAdType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 194), adAggregateInfo2.aggregateAdType);
        }
        if (!(adAggregateInfo2.upperTab == null || adAggregateInfo2.upperTab.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 146), adAggregateInfo2.upperTab);
        }
        if (!(adAggregateInfo2.hotTagUrl == null || adAggregateInfo2.hotTagUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 63), adAggregateInfo2.hotTagUrl);
        }
        return jSONObject;
    }
}
