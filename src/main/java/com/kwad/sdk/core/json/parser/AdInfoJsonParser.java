/*
 * Maps an AdLog.AdLogInfo to and from a JSONObject through the JsonParser interface: parseJson
 * copies each key into a model field, and toJson writes the fields back out. Each public method
 * only casts the model and hands it to a private static helper, so the class keeps no state of its
 * own. Every key is built at call time by StringDecryptor or StringDecoder rather than held in a
 * constant.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.runtime.text.StringDecryptor;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.adlog.AdLog;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.strings.codec.text.StringDecoder;

import org.json.JSONObject;

// Reads and writes AdLog.AdLogInfo; zero, false and empty values are left out, except mode.
public final class AdInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException if the model is not an AdLogInfo.
        parseInfo((AdLog.AdLogInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        // Returns the result of toJsonInfo, which is the passed object when that object is not
        // null.
        return toJsonInfo((AdLog.AdLogInfo) model, json);
    }

    private static void parseInfo(AdLog.AdLogInfo adInfo, JSONObject json) {
        // A null object returns at once and leaves every field of the model unchanged, so no
        // defaults are applied.
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is missing or its value can't be read as a number.
        adInfo.code = json.optInt(StringDecryptor.decrypt(new byte[]{}, 221));
        adInfo.templateId = json.optString(StringDecoder.decode(new byte[]{}, 128));
        // optString yields the text null for a JSON null, so that result is cleared to an empty
        // string. A real string value of null is cleared the same way.
        if (JSONObject.NULL.toString().equals(adInfo.templateId)) {
            adInfo.templateId = "";
        }
        adInfo.text = json.optString(StringDecryptor.decrypt(new byte[]{}, 176));
        if (JSONObject.NULL.toString().equals(adInfo.text)) {
            adInfo.text = "";
        }
        adInfo.subText = json.optString(StringDecoder.decode(new byte[]{}, 90));
        if (JSONObject.NULL.toString().equals(adInfo.subText)) {
            adInfo.subText = "";
        }
        adInfo.extraText = json.optString(StringDecryptor.decrypt(new byte[]{}, 53));
        if (JSONObject.NULL.toString().equals(adInfo.extraText)) {
            adInfo.extraText = "";
        }
        // mode is the only field with a fallback other than 0: the integer parsed from a decrypted
        // string. new Integer throws NumberFormatException if that string is not a whole number,
        // and the fields after mode would then not be read.
        adInfo.mode = json.optInt(StringDecryptor.decrypt(new byte[]{}, 107), new Integer(StringDecryptor.decrypt(new byte[]{}, 137)).intValue());
        adInfo.count = json.optInt(StringDecryptor.decrypt(new byte[]{}, 213));
        adInfo.index = json.optInt(StringDecoder.decode(new byte[]{}, 86));
        adInfo.level = json.optInt(StringDecryptor.decrypt(new byte[]{}, 30));
        adInfo.status = json.optInt(StringDecoder.decode(new byte[]{}, 225));
        // optBoolean gives false when the key is missing.
        adInfo.flag = json.optBoolean(StringDecryptor.decrypt(new byte[]{}, 97));
        adInfo.extraData = json.optString(StringDecoder.decode(new byte[]{}, 129));
        if (JSONObject.NULL.toString().equals(adInfo.extraData)) {
            adInfo.extraData = "";
        }
        adInfo.value = json.optInt(StringDecryptor.decrypt(new byte[]{}, 29));
        adInfo.subValue = json.optInt(StringDecoder.decode(new byte[]{}, 62));
        adInfo.extraValue = json.optInt(StringDecryptor.decrypt(new byte[]{}, 245));
    }

    private static JSONObject toJsonInfo(AdLog.AdLogInfo adInfo, JSONObject json) {
        if (json == null) {
            // With no target a new object is made; otherwise the fields are added to the caller's
            // object, so several parsers can fill one object.
            json = new JSONObject();
        }
        // A value of 0 counts as unset and is skipped: code 0 writes no key, while code 3 writes
        // 3.
        if (adInfo.code != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 15), adInfo.code);
        }
        String templateId = adInfo.templateId;
        // Null and empty strings are both skipped, so an empty templateId adds nothing.
        if (templateId != null && !templateId.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 92), adInfo.templateId);
        }
        String text = adInfo.text;
        if (text != null && !text.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 129), adInfo.text);
        }
        String subText = adInfo.subText;
        if (subText != null && !subText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 135), adInfo.subText);
        }
        String extraText = adInfo.extraText;
        if (extraText != null && !extraText.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 210), adInfo.extraText);
        }
        // mode is written with no check, so even a mode of 0 appears in the output.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 234), adInfo.mode);
        if (adInfo.count != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 250), adInfo.count);
        }
        if (adInfo.index != 0) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 19), adInfo.index);
        }
        if (adInfo.level != 0) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 94), adInfo.level);
        }
        if (adInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 87), adInfo.status);
        }
        // Only true is written, and false leaves the key out.
        if (adInfo.flag) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 42), adInfo.flag);
        }
        String extraData = adInfo.extraData;
        if (extraData != null && !extraData.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 119), adInfo.extraData);
        }
        if (adInfo.value != 0) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 242), adInfo.value);
        }
        if (adInfo.subValue != 0) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 150), adInfo.subValue);
        }
        if (adInfo.extraValue != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 119), adInfo.extraValue);
        }
        // The returned object is the caller's own when one was passed in.
        return json;
    }
}
