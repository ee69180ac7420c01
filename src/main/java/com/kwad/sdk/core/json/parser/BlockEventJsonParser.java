/*
 * Maps a BlockEvent to and from a JSONObject: parseJson and toJson cast the model and hand it to
 * readFields and writeFields, which share no state. Reading fills each field with the org.json
 * opt* fallback when a key is missing, and rebuilds the sample list by letting each BlockEventInfo
 * parse its own array element. Writing skips fields that hold their read fallback, so a write then
 * read keeps them. The two fields whose fallback comes from decoded text are always written.
 */
package com.kwad.sdk.core.json.parser;

import com.shield.strings.decoder.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.online.monitor.block.BlockEvent;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import vault.runtime.strings.cipher.decrypt.StringDecrypter;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BlockEventJsonParser implements JsonParser {
    
    /**
     * Casts the model, so passing anything other than a BlockEvent throws ClassCastException.
     */
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject)
    {
        readFields((BlockEvent)model, jsonObject);
    }
    
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject)
    {
        return writeFields((BlockEvent)model, jsonObject);
    }
    
    /**
     * A null object returns early and leaves every field as it was, including the previous sample
     * list.
     */
    private static void readFields(BlockEvent blockEvent, JSONObject jsonObject) {
        if (jsonObject == null) return;
        blockEvent.blockDuration = jsonObject.optLong(StringDecoder.decode(new byte[0], 226));
        // The fallback is the decoded text parsed with new Long, so that text must parse as a long
        // or this line throws NumberFormatException on every read.
        blockEvent.blockTimeThreshold = jsonObject.optLong(StringDecrypter.decrypt(new byte[0], 39), new Long(StringDecrypter.decrypt(new byte[0], 57)).longValue());
        blockEvent.blockLoopInterval = jsonObject.optLong(StringDecrypter.decrypt(new byte[0], 104), new Long(StringDecoder.decode(new byte[0], 136)).longValue());
        blockEvent.calcBlockOverhead = jsonObject.optLong(StringDecoder.decode(new byte[0], 105));
        blockEvent.currentActivity = jsonObject.optString(StringDecrypter.decrypt(new byte[0], 49));
        // A JSON null comes back from optString as the text "null"; store it as empty.
        if (JSONObject.NULL.toString().equals(blockEvent.currentActivity)) {
            blockEvent.currentActivity = "";
        }
        blockEvent.processName = jsonObject.optString(StringDecrypter.decrypt(new byte[0], 240));
        if (JSONObject.NULL.toString().equals(blockEvent.processName)) {
            blockEvent.processName = "";
        }
        // The list is replaced before reading, so a missing or non-array value yields an empty
        // list rather than keeping old samples.
        blockEvent.stackTraceSample = new ArrayList();
        JSONArray samples = jsonObject.optJSONArray(StringDecoder.decode(new byte[0], 152));
        if (samples != null) {
            for (int i = 0; i < samples.length(); i++) {
                BlockEvent.BlockEventInfo info = new BlockEvent.BlockEventInfo();
                // optJSONObject gives null for an entry that is not an object, and that null is
                // passed on to the entry's own parseJson.
                info.parseJson(samples.optJSONObject(i));
                blockEvent.stackTraceSample.add(info);
            }
        }
    }
    
    /**
     * Adds entries to the given object, or to a new one when null is passed, and returns it.
     */
    private static JSONObject writeFields(BlockEvent blockEvent, JSONObject jsonObject) {
        JSONObject result = jsonObject == null ? new JSONObject() : jsonObject;
        if (blockEvent.blockDuration != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 54), blockEvent.blockDuration);
        }
        // Written even when zero, because leaving it out would make a later read fall back to the
        // decoded default instead of 0.
        JsonUtils.putValue(result, StringDecrypter.decrypt(new byte[0], 166), blockEvent.blockTimeThreshold);
        JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 160), blockEvent.blockLoopInterval);
        if (blockEvent.calcBlockOverhead != 0) {
            JsonUtils.putValue(result, StringDecrypter.decrypt(new byte[0], 163), blockEvent.calcBlockOverhead);
        }
        String currentActivity = blockEvent.currentActivity;
        if (currentActivity != null && !currentActivity.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decrypt(new byte[0], 65), blockEvent.currentActivity);
        }
        String processName = blockEvent.processName;
        if (processName != null && !processName.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 104), blockEvent.processName);
        }
        // The sample list is written unconditionally, so an empty list still produces its key.
        JsonUtils.putValue(result, StringDecrypter.decrypt(new byte[0], 110), blockEvent.stackTraceSample);
        return result;
    }
}
