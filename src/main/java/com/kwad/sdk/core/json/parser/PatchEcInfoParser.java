/*
 * Maps a PatchEcInfo model to and from a JSONObject for the JsonParser interface, covering item,
 * price, commission, link and platform-type fields. parseJson and toJson cast the model and hand
 * off to parseInfo and buildJson, so any other JsonModel type throws ClassCastException. Every
 * field except the int platformTypeCode is a string. Reading maps absent keys to "" or 0, and
 * writing omits null, empty or zero values. Each key is produced by a decoder call where it is
 * used.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.protect.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import protect.strings.codec.keyed.text.TextDecoder;

import org.json.JSONObject;

public final class PatchEcInfoParser implements JsonParser {
    /**
     * Fills the given model in place. A null JSON object leaves the model unchanged.
     */
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        parseInfo((AdStyleInfo.PlayDetailInfo.PatchEcInfo) object, json);
    }

    /**
     * Returns the passed JSONObject after adding keys, or a new one when it is null.
     */
    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return buildJson((AdStyleInfo.PlayDetailInfo.PatchEcInfo) object, json);
    }

    /**
     * On a non-null object every field is overwritten, so a key absent from the JSON clears an
     * earlier value to "" or 0.
     */
    private static void parseInfo(AdStyleInfo.PlayDetailInfo.PatchEcInfo info, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString returns the text "null" for a JSON null value. This check turns that text, and
        // a literal "null" string, into "". Each string field below repeats this step.
        info.strongStyleItemId = jsonObject.optString(TextDecoder.decode(new byte[]{}, 203));
        if (JSONObject.NULL.toString().equals(info.strongStyleItemId)) {
            info.strongStyleItemId = "";
        }
        info.strongStylePicUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 102));
        if (JSONObject.NULL.toString().equals(info.strongStylePicUrl)) {
            info.strongStylePicUrl = "";
        }
        info.strongStyleItemUrl = jsonObject.optString(TextDecoder.decode(new byte[]{}, 165));
        if (JSONObject.NULL.toString().equals(info.strongStyleItemUrl)) {
            info.strongStyleItemUrl = "";
        }
        // Prices and commission amounts are kept as strings, so no numeric parsing or rounding
        // happens here: "12.50" stays "12.50".
        info.strongStyleItemPrice = jsonObject.optString(StringDecoder.decode(new byte[]{}, 69));
        if (JSONObject.NULL.toString().equals(info.strongStyleItemPrice)) {
            info.strongStyleItemPrice = "";
        }
        info.strongStylePriceAfterComm = jsonObject.optString(StringDecoder.decode(new byte[]{}, 50));
        if (JSONObject.NULL.toString().equals(info.strongStylePriceAfterComm)) {
            info.strongStylePriceAfterComm = "";
        }
        info.strongStyleUserCommAmountBuying = jsonObject.optString(TextDecoder.decode(new byte[]{}, 58));
        if (JSONObject.NULL.toString().equals(info.strongStyleUserCommAmountBuying)) {
            info.strongStyleUserCommAmountBuying = "";
        }
        info.strongStyleUserCommAmountSharing = jsonObject.optString(StringDecoder.decode(new byte[]{}, 137));
        if (JSONObject.NULL.toString().equals(info.strongStyleUserCommAmountSharing)) {
            info.strongStyleUserCommAmountSharing = "";
        }
        info.nebulaKwaiLink = jsonObject.optString(TextDecoder.decode(new byte[]{}, 51));
        if (JSONObject.NULL.toString().equals(info.nebulaKwaiLink)) {
            info.nebulaKwaiLink = "";
        }
        info.linkCode = jsonObject.optString(TextDecoder.decode(new byte[]{}, 248));
        if (JSONObject.NULL.toString().equals(info.linkCode)) {
            info.linkCode = "";
        }
        // optInt gives 0 for an absent or non-numeric value, and truncates a fractional number
        // such as 2.7 to 2.
        info.platformTypeCode = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 61));
    }

    /**
     * Adds keys to the caller's object rather than to a copy, so the object passed in is the one
     * that changes.
     */
    private static JSONObject buildJson(AdStyleInfo.PlayDetailInfo.PatchEcInfo info, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String strongStyleItemId = info.strongStyleItemId;
        // A null or empty string writes nothing, so an unset item id leaves no key. The same rule
        // holds for each string field below.
        if (strongStyleItemId != null && !strongStyleItemId.equals("")) {
            JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 170), info.strongStyleItemId);
        }
        String strongStylePicUrl = info.strongStylePicUrl;
        if (strongStylePicUrl != null && !strongStylePicUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 239), info.strongStylePicUrl);
        }
        String strongStyleItemUrl = info.strongStyleItemUrl;
        if (strongStyleItemUrl != null && !strongStyleItemUrl.equals("")) {
            JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 178), info.strongStyleItemUrl);
        }
        String strongStyleItemPrice = info.strongStyleItemPrice;
        if (strongStyleItemPrice != null && !strongStyleItemPrice.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 191), info.strongStyleItemPrice);
        }
        String strongStylePriceAfterComm = info.strongStylePriceAfterComm;
        if (strongStylePriceAfterComm != null && !strongStylePriceAfterComm.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 173), info.strongStylePriceAfterComm);
        }
        String strongStyleUserCommAmountBuying = info.strongStyleUserCommAmountBuying;
        if (strongStyleUserCommAmountBuying != null && !strongStyleUserCommAmountBuying.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 229), info.strongStyleUserCommAmountBuying);
        }
        String strongStyleUserCommAmountSharing = info.strongStyleUserCommAmountSharing;
        if (strongStyleUserCommAmountSharing != null && !strongStyleUserCommAmountSharing.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 147), info.strongStyleUserCommAmountSharing);
        }
        String nebulaKwaiLink = info.nebulaKwaiLink;
        if (nebulaKwaiLink != null && !nebulaKwaiLink.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 205), info.nebulaKwaiLink);
        }
        String linkCode = info.linkCode;
        if (linkCode != null && !linkCode.equals("")) {
            JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 227), info.linkCode);
        }
        int platformTypeCode = info.platformTypeCode;
        // A platform type of 0 is treated as unset and omitted, while 3 would be written as 3.
        if (platformTypeCode != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 85), platformTypeCode);
        }
        // Returns the same object that received the keys.
        return jsonObject;
    }
}
