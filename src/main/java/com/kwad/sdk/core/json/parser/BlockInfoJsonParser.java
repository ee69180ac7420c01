/*
 * Converts a BlockInfo to and from a JSONObject through paired static read and write methods,
 * which the two interface methods reach after casting the model. Reading takes the two text fields
 * with an empty-string fallback and the two flags with a false fallback. Writing omits empty or
 * null text and false flags, which matches those fallbacks. Reading the output therefore gives
 * back the same values, except that a null string comes back as empty.
 */
package com.kwad.sdk.core.json.parser;

import com.shield.strings.decoder.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.online.monitor.block.BlockInfo;
import com.kwad.sdk.utils.JsonUtils;

import vault.runtime.strings.cipher.decrypt.StringDecrypter;

import org.json.JSONObject;

public final class BlockInfoJsonParser implements JsonParser {
    
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject)
    {
        readFields((BlockInfo)model, jsonObject);
    }
    
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject)
    {
        return writeFields((BlockInfo)model, jsonObject);
    }
    
    /**
     * Returns at once on a null object, leaving the model unchanged.
     */
    private static void readFields(BlockInfo blockInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        blockInfo.detail = jsonObject.optString(StringDecoder.decode(new byte[0], 123));
        // A JSON null comes back from optString as the text "null"; store it as empty.
        if (JSONObject.NULL.toString().equals(blockInfo.detail)) {
            blockInfo.detail = "";
        }
        blockInfo.errorMsg = jsonObject.optString(StringDecrypter.decrypt(new byte[0], 63));
        if (JSONObject.NULL.toString().equals(blockInfo.errorMsg)) {
            blockInfo.errorMsg = "";
        }
        // optBoolean yields false for a missing key and also accepts the strings "true" or "false"
        // in any case.
        blockInfo.reported = jsonObject.optBoolean(StringDecrypter.decrypt(new byte[0], 158));
        blockInfo.enabled = jsonObject.optBoolean(StringDecrypter.decrypt(new byte[0], 90));
    }
    
    private static JSONObject writeFields(BlockInfo blockInfo, JSONObject jsonObject) {
        JSONObject result = jsonObject == null ? new JSONObject() : jsonObject;
        String detail = blockInfo.detail;
        if (detail != null && !detail.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decrypt(new byte[0], 117), blockInfo.detail);
        }
        String errorMsg = blockInfo.errorMsg;
        if (errorMsg != null && !errorMsg.equals("")) {
            JsonUtils.putValue(result, StringDecrypter.decrypt(new byte[0], 61), blockInfo.errorMsg);
        }
        // Only true is written; false is the read fallback, so a false flag and a missing key read
        // back alike.
        if (blockInfo.reported) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 141), blockInfo.reported);
        }
        if (blockInfo.enabled) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 49), blockInfo.enabled);
        }
        return result;
    }
}
