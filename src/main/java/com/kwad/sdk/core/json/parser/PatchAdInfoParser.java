/*
 * Maps a PatchAdInfo model to and from a JSONObject for the JsonParser interface, covering its
 * weak-style and strong-style display fields. parseJson and toJson only cast the model and
 * delegate to parseInfo and buildJson, so passing any other JsonModel type throws
 * ClassCastException. Reading fills every field, with defaults for absent keys, while writing
 * skips empty strings and zero numbers but always emits the two close flags. Every JSON key is
 * produced by a decoder call at the point of use.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.protect.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import protect.strings.codec.keyed.text.TextDecoder;

import org.json.JSONObject;

public final class PatchAdInfoParser implements JsonParser {
    /**
     * Fills the given model in place and returns nothing, so the caller keeps using its own
     * instance.
     */
    @Override
    public final void parseJson(JsonModel object, JSONObject json) {
        parseInfo((AdStyleInfo.PlayDetailInfo.PatchAdInfo) object, json);
    }

    /**
     * Returns the JSONObject that was passed in once keys are added, or a new one when null was
     * passed.
     */
    @Override
    public final JSONObject toJson(JsonModel object, JSONObject json) {
        return buildJson((AdStyleInfo.PlayDetailInfo.PatchAdInfo) object, json);
    }

    /**
     * A null object returns at once and leaves every field of info as it was. Otherwise each field
     * is overwritten, so a key missing from the JSON resets an earlier value to "", 0 or the
     * boolean default.
     */
    private static void parseInfo(AdStyleInfo.PlayDetailInfo.PatchAdInfo info, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString turns a JSON null value into the text "null", and this check maps it to "". A
        // genuine string "null" in the data is also mapped to "". Each string field below repeats
        // this step.
        info.weakStyleIcon = jsonObject.optString(StringDecoder.decode(new byte[]{}, 243));
        if (JSONObject.NULL.toString().equals(info.weakStyleIcon)) {
            info.weakStyleIcon = "";
        }
        info.weakStyleTitle = jsonObject.optString(TextDecoder.decode(new byte[]{}, 211));
        if (JSONObject.NULL.toString().equals(info.weakStyleTitle)) {
            info.weakStyleTitle = "";
        }
        info.weakStyleDownloadingTitle = jsonObject.optString(StringDecoder.decode(new byte[]{}, 127));
        if (JSONObject.NULL.toString().equals(info.weakStyleDownloadingTitle)) {
            info.weakStyleDownloadingTitle = "";
        }
        info.weakStyleAdMark = jsonObject.optString(TextDecoder.decode(new byte[]{}, 180));
        if (JSONObject.NULL.toString().equals(info.weakStyleAdMark)) {
            info.weakStyleAdMark = "";
        }
        // optLong yields 0 when the key is absent or its value cannot be converted to a number.
        info.weakStyleAppearTime = jsonObject.optLong(TextDecoder.decode(new byte[]{}, 3));
        // The fallback comes from new Boolean(String), which is true only when the decoded text
        // equals "true" ignoring case. It is used when the key is absent or its value is not a
        // boolean.
        info.weakStyleEnableClose = jsonObject.optBoolean(TextDecoder.decode(new byte[]{}, 203), new Boolean(TextDecoder.decode(new byte[]{}, 101)).booleanValue());
        // optInt defaults to 0, which is the same value buildJson treats as unset.
        info.typePortrait = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 229));
        info.strongStyleCardUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 76));
        if (JSONObject.NULL.toString().equals(info.strongStyleCardUrl)) {
            info.strongStyleCardUrl = "";
        }
        info.strongStyleAppearTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 250));
        info.strongStyleTitle = jsonObject.optString(StringDecoder.decode(new byte[]{}, 145));
        if (JSONObject.NULL.toString().equals(info.strongStyleTitle)) {
            info.strongStyleTitle = "";
        }
        info.strongStyleSubTitle = jsonObject.optString(StringDecoder.decode(new byte[]{}, 193));
        if (JSONObject.NULL.toString().equals(info.strongStyleSubTitle)) {
            info.strongStyleSubTitle = "";
        }
        info.strongStyleAdMark = jsonObject.optString(TextDecoder.decode(new byte[]{}, 243));
        if (JSONObject.NULL.toString().equals(info.strongStyleAdMark)) {
            info.strongStyleAdMark = "";
        }
        info.strongStyleEnableClose = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 202), new Boolean(TextDecoder.decode(new byte[]{}, 117)).booleanValue());
        info.weakStyleShowTime = jsonObject.optLong(TextDecoder.decode(new byte[]{}, 216));
        info.strongStyleShowTime = jsonObject.optLong(TextDecoder.decode(new byte[]{}, 177));
    }

    /**
     * Writes into the caller's object rather than a copy, so the caller sees the added keys. A
     * null info throws NullPointerException on the first field read.
     */
    private static JSONObject buildJson(AdStyleInfo.PlayDetailInfo.PatchAdInfo info, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String weakStyleIcon = info.weakStyleIcon;
        // Both null and "" count as unset and produce no key, so a reader finds the key missing
        // rather than holding an empty value.
        if (weakStyleIcon != null && !weakStyleIcon.equals("")) {
            JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 71), info.weakStyleIcon);
        }
        String weakStyleTitle = info.weakStyleTitle;
        if (weakStyleTitle != null && !weakStyleTitle.equals("")) {
            JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 155), info.weakStyleTitle);
        }
        String weakStyleDownloadingTitle = info.weakStyleDownloadingTitle;
        if (weakStyleDownloadingTitle != null && !weakStyleDownloadingTitle.equals("")) {
            JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 206), info.weakStyleDownloadingTitle);
        }
        String weakStyleAdMark = info.weakStyleAdMark;
        if (weakStyleAdMark != null && !weakStyleAdMark.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 99), info.weakStyleAdMark);
        }
        long weakStyleAppearTime = info.weakStyleAppearTime;
        // Zero is treated as unset: an appear time of 0 emits no key, while 500 emits 500.
        if (weakStyleAppearTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 184), weakStyleAppearTime);
        }
        // Booleans have no unset value here, so the close flag is written even when it is false.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 124), info.weakStyleEnableClose);
        int typePortrait = info.typePortrait;
        if (typePortrait != 0) {
            JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 199), typePortrait);
        }
        String strongStyleCardUrl = info.strongStyleCardUrl;
        if (strongStyleCardUrl != null && !strongStyleCardUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 172), info.strongStyleCardUrl);
        }
        long strongStyleAppearTime = info.strongStyleAppearTime;
        if (strongStyleAppearTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 31), strongStyleAppearTime);
        }
        String strongStyleTitle = info.strongStyleTitle;
        if (strongStyleTitle != null && !strongStyleTitle.equals("")) {
            JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 190), info.strongStyleTitle);
        }
        String strongStyleSubTitle = info.strongStyleSubTitle;
        if (strongStyleSubTitle != null && !strongStyleSubTitle.equals("")) {
            JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 69), info.strongStyleSubTitle);
        }
        String strongStyleAdMark = info.strongStyleAdMark;
        if (strongStyleAdMark != null && !strongStyleAdMark.equals("")) {
            JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 171), info.strongStyleAdMark);
        }
        // Written unconditionally, like the weak-style close flag.
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 85), info.strongStyleEnableClose);
        long weakStyleShowTime = info.weakStyleShowTime;
        if (weakStyleShowTime != 0) {
            JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 78), weakStyleShowTime);
        }
        long strongStyleShowTime = info.strongStyleShowTime;
        if (strongStyleShowTime != 0) {
            JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 105), strongStyleShowTime);
        }
        // Returns the object that received the keys, which is the argument itself unless it was
        // null.
        return jsonObject;
    }
}
