/*
 * Maps advertiser profile data, such as ids, names, text fields, a followed flag and a fan count,
 * between a JSONObject and the AdvertiserInfo model. Parsing casts the model, then reads each key
 * with a default of 0, false or an empty string. Building skips every field still at that default,
 * so parsing the built object rebuilds the same values. Both directions share the JsonParser
 * contract, so callers use them through the interface.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import com.text.codec.util.StringDecoder;

import app.text.crypto.codec.util.TextDecoder;

import org.json.JSONObject;

public final class AdvertiserInfoJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // A model of any other type makes this cast throw ClassCastException.
        parseAdvertiserInfo((AdInfo.AdvertiserInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildAdvertiserJson((AdInfo.AdvertiserInfo) jsonModel, jSONObject);
    }


    /**
     * With a null source the method returns early and the model keeps its previous values.
     */
    private static void parseAdvertiserInfo(AdInfo.AdvertiserInfo advertiserInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optLong returns 0 when the key is missing or its value cannot be read as a number, and 0
        // is also what the builder treats as unset.
        advertiserInfo.userId = jSONObject.optLong(TextDecoder.decode(new byte[]{}, 220));
        advertiserInfo.userName = jSONObject.optString(TextDecoder.decode(new byte[]{}, 146));
        // Each string field gets the same check: a JSON null arrives as the text of
        // JSONObject.NULL and becomes "", which keeps it out of the built JSON.
        if (JSONObject.NULL.toString().equals(advertiserInfo.userName)) {
            advertiserInfo.userName = "";
        }
        advertiserInfo.rawUserName = jSONObject.optString(TextDecoder.decode(new byte[]{}, 15));
        if (JSONObject.NULL.toString().equals(advertiserInfo.rawUserName)) {
            advertiserInfo.rawUserName = "";
        }
        advertiserInfo.userGender = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 147));
        if (JSONObject.NULL.toString().equals(advertiserInfo.userGender)) {
            advertiserInfo.userGender = "";
        }
        advertiserInfo.portraitUrl = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 139));
        if (JSONObject.NULL.toString().equals(advertiserInfo.portraitUrl)) {
            advertiserInfo.portraitUrl = "";
        }
        advertiserInfo.adAuthorText = jSONObject.optString(StringDecoder.decodeString(new byte[]{}, 185));
        if (JSONObject.NULL.toString().equals(advertiserInfo.adAuthorText)) {
            advertiserInfo.adAuthorText = "";
        }
        advertiserInfo.authorIconGuide = jSONObject.optString(TextDecoder.decode(new byte[]{}, 160));
        if (JSONObject.NULL.toString().equals(advertiserInfo.authorIconGuide)) {
            advertiserInfo.authorIconGuide = "";
        }
        // optBoolean accepts a boolean or the strings "true" or "false" in any letter case, and
        // gives false for anything else, including a missing key.
        advertiserInfo.followed = jSONObject.optBoolean(StringDecoder.decodeString(new byte[]{}, 50));
        // A fractional count is truncated, so 12.7 is stored as 12.
        advertiserInfo.fansCount = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 44));
        advertiserInfo.brief = jSONObject.optString(TextDecoder.decode(new byte[]{}, 159));
        if (JSONObject.NULL.toString().equals(advertiserInfo.brief)) {
            advertiserInfo.brief = "";
        }
    }

    /**
     * Passing null gets a new object; passing an existing one adds keys to it in place and returns
     * that same instance.
     */
    private static JSONObject buildAdvertiserJson(AdInfo.AdvertiserInfo advertiserInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (advertiserInfo.userId != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 127), advertiserInfo.userId);
        }
        // Both null and "" count as absent, so neither one writes a key.
        if (advertiserInfo.userName != null && !advertiserInfo.userName.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 221), advertiserInfo.userName);
        }
        if (advertiserInfo.rawUserName != null && !advertiserInfo.rawUserName.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 43), advertiserInfo.rawUserName);
        }
        if (advertiserInfo.userGender != null && !advertiserInfo.userGender.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 91), advertiserInfo.userGender);
        }
        if (advertiserInfo.portraitUrl != null && !advertiserInfo.portraitUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 11), advertiserInfo.portraitUrl);
        }
        if (advertiserInfo.adAuthorText != null && !advertiserInfo.adAuthorText.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 54), advertiserInfo.adAuthorText);
        }
        if (advertiserInfo.authorIconGuide != null && !advertiserInfo.authorIconGuide.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 213), advertiserInfo.authorIconGuide);
        }
        // Only true is written, and a missing key parses back to false, so a false flag still
        // survives a round trip.
        if (advertiserInfo.followed) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 137), advertiserInfo.followed);
        }
        // A fan count of 0 is dropped, which matches the default that optInt gives for the missing
        // key.
        if (advertiserInfo.fansCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 254), advertiserInfo.fansCount);
        }
        if (advertiserInfo.brief != null && !advertiserInfo.brief.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 23), advertiserInfo.brief);
        }
        return jSONObject;
    }
}
