/*
 * Reads and writes SDKInitMsg, which holds two long fields, six int fields and one string, as a
 * JSONObject for the JsonParser interface. The reader copies every field whenever the object is
 * non-null. The writer leaves out zero numbers and empty strings, except initStatus, which it
 * always writes.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.commercial.model.SDKInitMsg;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.obfuscated.strings.util.StringDecoder;

import obfuscated.strings.runtime.cipher.text.TextDecoder;

import org.json.JSONObject;

public final class SdkInitMsgParser
        implements
        JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        SdkInitMsgParser.fillFromJson((SDKInitMsg) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return SdkInitMsgParser.toJsonObject((SDKInitMsg) jsonModel, jSONObject);
    }

    /**
     * The initStatus default comes from parsing decoded text with new Integer, which throws
     * NumberFormatException if that text is not a decimal integer. A bad default would therefore
     * stop the fill midway, with the two long fields already set and the later fields untouched.
     */
    private static void fillFromJson(SDKInitMsg sDKInitMsg, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optLong gives 0 for a missing or non-numeric key, so an absent timing value reads as 0.
        sDKInitMsg.launchIntervalTime = jSONObject.optLong(StringDecoder.decode(new byte[0], 19));
        sDKInitMsg.totalDurationTime = jSONObject.optLong(TextDecoder.decodeText(new byte[0], 121));
        // the default status is itself read from a decoded string
        sDKInitMsg.initStatus = jSONObject.optInt(StringDecoder.decode(new byte[0], 10),
                new Integer(StringDecoder.decode(new byte[0], 147)).intValue());
        // A JSON null error reason arrives as the text "null" and is stored as an empty string.
        sDKInitMsg.errorReason = jSONObject.optString(TextDecoder.decodeText(new byte[0], 188));
        if (JSONObject.NULL.toString().equals(sDKInitMsg.errorReason)) {
            sDKInitMsg.errorReason = "";
        }
        sDKInitMsg.initCount = jSONObject.optInt(StringDecoder.decode(new byte[0], 70));
        sDKInitMsg.initProcess = jSONObject.optInt(TextDecoder.decodeText(new byte[0], 0));
        sDKInitMsg.initThread = jSONObject.optInt(StringDecoder.decode(new byte[0], 122));
        sDKInitMsg.intDynamicSDK = jSONObject.optInt(TextDecoder.decodeText(new byte[0], 31));
        sDKInitMsg.intBuildNumber = jSONObject.optInt(TextDecoder.decodeText(new byte[0], 18));
    }

    private static JSONObject toJsonObject(SDKInitMsg sDKInitMsg, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject == null) {
            jSONObject2 = new JSONObject();
        }
        long l = sDKInitMsg.launchIntervalTime;
        // A zero long is treated as unset and dropped from the output, both here and for
        // totalDurationTime.
        if (l != 0) {
            JsonUtils.putValue(jSONObject2, TextDecoder.decodeText(new byte[0], 119), l);
        }
        if ((l = sDKInitMsg.totalDurationTime) != 0) {
            JsonUtils.putValue(jSONObject2, TextDecoder.decodeText(new byte[0], 54), l);
        }
        // Unlike the other numbers, initStatus is put even when it is zero, so the output always
        // carries a status entry.
        JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 80), sDKInitMsg.initStatus);
        String string = sDKInitMsg.errorReason;
        if (string != null && !string.equals("")) {
            JsonUtils.putValue(jSONObject2, TextDecoder.decodeText(new byte[0], 132), sDKInitMsg.errorReason);
        }
        int n = sDKInitMsg.initCount;
        // Each counter below follows the same rule: 0 means absent, so for example initCount=0 and
        // initThread=3 writes only the thread entry.
        if (n != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 220), n);
        }
        if ((n = sDKInitMsg.initProcess) != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 193), n);
        }
        if ((n = sDKInitMsg.initThread) != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 31), n);
        }
        if ((n = sDKInitMsg.intDynamicSDK) != 0) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 140), n);
        }
        if ((n = sDKInitMsg.intBuildNumber) != 0) {
            JsonUtils.putValue(jSONObject2, TextDecoder.decodeText(new byte[0], 155), n);
        }
        // Returns the caller's object when one was given, so these entries merge with whatever it
        // already held.
        return jSONObject2;
    }
}
