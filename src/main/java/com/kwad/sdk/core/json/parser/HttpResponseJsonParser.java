/*
 * Converts a CachedResource to and from JSON: a status code, three strings and a nested
 * HttpHeaderInfo. parseJson reads the flat fields, turning the text "null" into "". It then builds
 * a new HttpHeaderInfo and hands it the nested object, even when that object is absent. toJson
 * writes only the flat fields that are non-zero or non-empty, then passes the header model to
 * JsonUtils.putModel without a check of its own.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.webview.offline.model.CachedResource;
import com.kwad.sdk.core.webview.offline.model.HttpHeaderInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class HttpResponseJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // The cast throws ClassCastException if the model is not a CachedResource.
        CachedResource cachedResource2 = (CachedResource) model;
        if (jSONObject != null) {
            // status is 0 when the key is missing, and toJson skips a status of 0.
            cachedResource2.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 115));
            // optString yields the text "null" for a JSON null
            cachedResource2.contentEncoding = jSONObject.optString(com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 161));
            if (JSONObject.NULL.toString().equals(cachedResource2.contentEncoding)) {
                cachedResource2.contentEncoding = "";
            }
            cachedResource2.mimeType = jSONObject.optString(com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 239));
            if (JSONObject.NULL.toString().equals(cachedResource2.mimeType)) {
                cachedResource2.mimeType = "";
            }
            cachedResource2.url = jSONObject.optString(StringDecoder.decode(new byte[]{}, 246));
            if (JSONObject.NULL.toString().equals(cachedResource2.url)) {
                cachedResource2.url = "";
            }
            // Any earlier headerInfo is replaced, so after a non-null object is parsed headerInfo
            // is never null.
            cachedResource2.headerInfo = new HttpHeaderInfo();
            // optJSONObject returns null when the key is absent or does not hold an object, and
            // that null is what the nested parse receives.
            cachedResource2.headerInfo.parseJson(jSONObject.optJSONObject(com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 219)));
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        CachedResource cachedResource2 = (CachedResource) model;
        if (jSONObject == null) {
            // The caller's object is reused when given, so other entries already in it are kept.
            jSONObject = new JSONObject();
        }
        if (cachedResource2.status != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 71), cachedResource2.status);
        }
        if (!(cachedResource2.contentEncoding == null || cachedResource2.contentEncoding.equals(""))) {
            JsonUtils.putValue(jSONObject, com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 220), cachedResource2.contentEncoding);
        }
        if (!(cachedResource2.mimeType == null || cachedResource2.mimeType.equals(""))) {
            JsonUtils.putValue(jSONObject, com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 225), cachedResource2.mimeType);
        }
        if (!(cachedResource2.url == null || cachedResource2.url.equals(""))) {
            JsonUtils.putValue(jSONObject, com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 208), cachedResource2.url);
        }
        // The header model goes through putModel with no null or empty test here, unlike the flat
        // fields above.
        JsonUtils.putModel(jSONObject, StringDecoder.decode(new byte[]{}, 191), cachedResource2.headerInfo);
        return jSONObject;
    }
}
