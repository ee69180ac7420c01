/*
 * Converts a DownloadStateHandler.DownloadProgress to and from a JSONObject for the JsonParser
 * interface. parseJson and toJson only cast the model and hand it to the private static
 * parseFields and buildJson. Every key comes from a decoder call evaluated at run time, with
 * reading and writing each making their own calls. Reading assigns all five fields, while writing
 * leaves out any field that equals zero.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.DownloadStateHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.protection.strings.decoder.StringDecoder;

import guard.strings.codec.runtime.decoder.KeyedStringDecoder;

import org.json.JSONObject;

public final class DownloadProgressSerializer implements JsonParser {
    /**
     * The cast throws ClassCastException for any other JsonModel type. A null model gets past the
     * cast but fails once parseFields writes a field.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((DownloadStateHandler.DownloadProgress) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((DownloadStateHandler.DownloadProgress) jsonModel, jsonObject);
    }

    /**
     * A null jsonObject leaves the model unchanged. Otherwise all five fields are overwritten, so
     * a missing key resets status, totalBytes and soFarBytes to 0 and progress and speed to NaN,
     * which are the defaults of optInt, optLong and optDouble.
     */
    private static void parseFields(DownloadStateHandler.DownloadProgress downloadProgress, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        downloadProgress.progress = jsonObject.optDouble(KeyedStringDecoder.decode(new byte[]{}, 57));
        downloadProgress.status = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 121));
        downloadProgress.totalBytes = jsonObject.optLong(KeyedStringDecoder.decode(new byte[]{}, 234));
        downloadProgress.soFarBytes = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 106));
        downloadProgress.speed = jsonObject.optDouble(KeyedStringDecoder.decode(new byte[]{}, 103));
    }

    /**
     * Fills the caller's object when one is given, or a new one otherwise, and returns it so the
     * caller can keep using it.
     */
    private static JSONObject buildJson(DownloadStateHandler.DownloadProgress downloadProgress, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero counts as unset. For example, status 0 and speed 0.0 add no keys, and a key of the
        // same name already in a passed-in object keeps its old value.
        if (downloadProgress.progress != 0.0d) {
            JsonUtils.putValue(jsonObject, KeyedStringDecoder.decode(new byte[]{}, 68), downloadProgress.progress);
        }
        if (downloadProgress.status != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 11), downloadProgress.status);
        }
        if (downloadProgress.totalBytes != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 16), downloadProgress.totalBytes);
        }
        if (downloadProgress.soFarBytes != 0) {
            JsonUtils.putValue(jsonObject, KeyedStringDecoder.decode(new byte[]{}, 114), downloadProgress.soFarBytes);
        }
        if (downloadProgress.speed != 0.0d) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 59), downloadProgress.speed);
        }
        return jsonObject;
    }
}
