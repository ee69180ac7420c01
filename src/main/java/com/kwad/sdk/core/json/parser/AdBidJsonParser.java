/*
 * Copies an ad bid's creative id, ecpm, bid ecpm, win notice URL and material id between an AdBid
 * model and a JSONObject. parseJson fills the model using org.json's opt getters, so a missing or
 * mistyped key gives 0 or an empty string instead of an exception. toJson writes back only the
 * fields that differ from those defaults. Each key string comes from a decoder call at the point
 * where it is used.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.adbit.AdBid;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.runtime.ByteStringDecoder;

import app.text.crypto.strings.decode.StringDecoder;

import org.json.JSONObject;

public final class AdBidJsonParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        AdBid adBid = (AdBid) model;
        // A null object leaves the model's fields as they were; nothing is reset.
        if (json == null) {
            return;
        }

        adBid.creativeId = json.optLong(ByteStringDecoder.decode(new byte[]{}, 88));
        adBid.ecpm = json.optLong(StringDecoder.decode(new byte[]{}, 146));
        adBid.bidEcpm = json.optInt(ByteStringDecoder.decode(new byte[]{}, 0));
        adBid.winNoticeUrl = json.optString(StringDecoder.decode(new byte[]{}, 111));
        String winNoticeUrl = adBid.winNoticeUrl;
        String winNoticeUrlNullLiteral = JSONObject.NULL.toString();

        // optString turns a JSON null into the text "null". Comparing against JSONObject.NULL's
        // text maps it to an empty string, so a key holding null reads the same as a missing key.
        if (winNoticeUrlNullLiteral.equals(winNoticeUrl)) {
            adBid.winNoticeUrl = "";
        }

        adBid.materialId = json.optString(ByteStringDecoder.decode(new byte[]{}, 173));
        String materialId = adBid.materialId;
        String materialIdNullLiteral = JSONObject.NULL.toString();

        if (materialIdNullLiteral.equals(materialId)) {
            adBid.materialId = "";
        }
    }


    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        AdBid adBid = (AdBid) model;
        // With a null target the method allocates and returns a fresh object; otherwise it fills
        // the caller's object in place and returns it.
        if (json == null) {
            json = new JSONObject();
        }

        // Zero is what optLong gives for a missing key, so skipping it only drops a value that
        // parsing would produce anyway.
        if (adBid.creativeId != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 72), adBid.creativeId);
        }

        if (adBid.ecpm != 0) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 204), adBid.ecpm);
        }

        if (adBid.bidEcpm != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 28), adBid.bidEcpm);
        }

        String winNoticeUrl = adBid.winNoticeUrl;

        // Null and empty strings are both left out; parseJson reads an absent key back as an empty
        // string, not null.
        if (!(winNoticeUrl == null || winNoticeUrl.equals(""))) {
            JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 139), adBid.winNoticeUrl);
        }

        String materialId = adBid.materialId;

        if (!(materialId == null || materialId.equals(""))) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 227), adBid.materialId);
        }

        return json;
    }
}
