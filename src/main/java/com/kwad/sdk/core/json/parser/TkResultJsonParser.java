/*
 * Reads and writes a TkBaseResult as a JSONObject for the JsonParser interface, covering the
 * status text, error code, error reason and result code. Reading fills each field with 0 or an
 * empty string when its key is absent. Writing skips fields that hold those defaults and adds the
 * rest to the given object or to a newly created one.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TkBaseResult;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.runtime.LiteralDecoder;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class TkResultJsonParser implements JsonParser {

    /**
     * A null object leaves every field untouched.
     */
    private static void readTkResult(TkBaseResult TkResult, JSONObject json) {
        if (json == null) {
            return;
        }
        TkResult.status = json.optString(StringDecoder.decode(new byte[]{}, 114));
        if (JSONObject.NULL.toString().equals(TkResult.status)) {
            TkResult.status = "";
        }
        TkResult.errorCode = json.optInt(StringDecoder.decode(new byte[]{}, 10));
        // A JSON null in the error reason would read as the text null, so it is reset to empty
        // like a missing key.
        TkResult.errorReason = json.optString(StringDecoder.decode(new byte[]{}, 2));
        if (JSONObject.NULL.toString().equals(TkResult.errorReason)) {
            TkResult.errorReason = "";
        }
        TkResult.resultCode = json.optInt(StringDecoder.decode(new byte[]{}, 114));
    }

    /**
     * Returns the instance it was given, now extended, so the caller can keep adding to it.
     */
    private static JSONObject writeTkResult(TkBaseResult TkResult, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (TkResult.status != null && !TkResult.status.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 61), TkResult.status);
        }
        if (TkResult.errorCode != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 40), TkResult.errorCode);
        }
        if (TkResult.errorReason != null && !TkResult.errorReason.equals("")) {
            JsonUtils.putValue(json, LiteralDecoder.decode(new byte[]{}, 102), TkResult.errorReason);
        }
        if (TkResult.resultCode != 0) {
            JsonUtils.putValue(json, LiteralDecoder.decode(new byte[]{}, 95), TkResult.resultCode);
        }

        return json;
    }

    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readTkResult((TkBaseResult) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeTkResult((TkBaseResult) model, json);
    }
}
