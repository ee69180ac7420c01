/*
 * Converts a download progress record between its model object and a JSONObject. The record holds
 * a percent and a speed as doubles, a status as an int, and total and completed byte counts as
 * longs. The two public methods cast the JsonModel and delegate, so only that record type is
 * accepted. The output holds only non-zero values.
 */
package com.kwad.sdk.core.json.parser;

import com.textcrypt.runtime.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class DownloadProgressJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fieldsFromJson((com.kwad.components.core.webview.jshandler.DownloadProgressHandler.DownloadProgressInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return fieldsToJson((com.kwad.components.core.webview.jshandler.DownloadProgressHandler.DownloadProgressInfo) jsonModel, jSONObject);
    }

    private static void fieldsFromJson(com.kwad.components.core.webview.jshandler.DownloadProgressHandler.DownloadProgressInfo downloadProgressInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // optDouble returns NaN, not 0, when the key is missing or not numeric. So an absent
        // percent or speed is stored as NaN, while the int and long fields fall back to 0.
        downloadProgressInfo.percent = jSONObject.optDouble(app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 177));
        downloadProgressInfo.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 128));
        downloadProgressInfo.totalBytes = jSONObject.optLong(app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 53));
        downloadProgressInfo.soFarBytes = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 20));
        downloadProgressInfo.speed = jSONObject.optDouble(app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 113));
    }

    /**
     * Adds to the given object, or to a fresh one when it is null, and returns that same object;
     * keys already present are left in place.
     */
    private static JSONObject fieldsToJson(com.kwad.components.core.webview.jshandler.DownloadProgressHandler.DownloadProgressInfo downloadProgressInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // The comparison is exact, so any non-zero fraction such as 0.5 is written. NaN is unequal
        // to every value, including 0.0, so a NaN also passes this test.
        if (downloadProgressInfo.percent != 0.0d) {
            JsonUtils.putValue(jSONObject, app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 149), downloadProgressInfo.percent);
        }
        if (downloadProgressInfo.status != 0) {
            JsonUtils.putValue(jSONObject, app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 85), downloadProgressInfo.status);
        }
        if (downloadProgressInfo.totalBytes != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 135), downloadProgressInfo.totalBytes);
        }
        if (downloadProgressInfo.soFarBytes != 0) {
            JsonUtils.putValue(jSONObject, app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 58), downloadProgressInfo.soFarBytes);
        }
        if (downloadProgressInfo.speed != 0.0d) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 123), downloadProgressInfo.speed);
        }
        return jSONObject;
    }
}
