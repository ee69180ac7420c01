/*
 * Serializes a BlockEvent.BlockEventInfo (block duration, repeat count, main-thread flag, stack
 * trace and timestamp) to and from JSON. parseJson assigns each field from the object and does
 * nothing for null input. toJson appends the fields to the supplied object, or a fresh one, and
 * returns it. Only repeatCount is written every time; each other field is left out while it holds
 * 0, false or an empty string.
 */
package com.kwad.sdk.core.json.parser;

import com.text.codec.strings.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;

import org.json.JSONObject;

public final class BlockEventInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        BlockEvent.BlockEventInfo blockEventInfo = (BlockEvent.BlockEventInfo) jsonModel;
        if (json == null) {
            return;
        }
        blockEventInfo.blockDuration = json.optLong(StringDecoder.decode(new byte[]{}, 17));
        // When the key is absent or not numeric, repeatCount takes an integer parsed from a
        // decoded string instead of 0. If that string is not a decimal integer, the Integer
        // constructor throws NumberFormatException.
        blockEventInfo.repeatCount = json.optInt(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 215), new Integer(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 188)).intValue());
        // optBoolean gives false for a missing key, which matches toJson writing the flag only
        // when it is true.
        blockEventInfo.mainThread = json.optBoolean(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 112));
        blockEventInfo.stackTrace = json.optString(StringDecoder.decode(new byte[]{}, 178));
        // A JSON null reaches this point from optString as "null" and is stored as "".
        if (JSONObject.NULL.toString().equals(blockEventInfo.stackTrace)) {
            blockEventInfo.stackTrace = "";
        }
        blockEventInfo.timestamp = json.optLong(app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 60));
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        BlockEvent.BlockEventInfo blockEventInfo = (BlockEvent.BlockEventInfo) jsonModel;
        if (json == null) {
            json = new JSONObject();
        }
        long blockDuration = blockEventInfo.blockDuration;
        if (blockDuration != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 48), blockDuration);
        }
        // repeatCount is written even when zero, because a missing key does not parse back as 0
        // but as the decoded fallback, so leaving it out could change the value on a round trip.
        com.kwad.sdk.utils.JsonUtils.putValue(json, app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 152), blockEventInfo.repeatCount);
        boolean mainThread = blockEventInfo.mainThread;
        if (mainThread) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 31), mainThread);
        }
        String stackTrace = blockEventInfo.stackTrace;
        // Null and empty stack traces are both left out, and either one parses back as "".
        if (stackTrace != null && !stackTrace.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 175), blockEventInfo.stackTrace);
        }
        long timestamp = blockEventInfo.timestamp;
        if (timestamp != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(json, app.text.crypto.strings.runtime.StringDecoder.decode(new byte[]{}, 239), timestamp);
        }
        return json;
    }
}
