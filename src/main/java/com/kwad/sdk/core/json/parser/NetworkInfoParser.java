/*
 * Maps a NetworkInfo's url, host, HTTP code and error details to and from a JSONObject. parseJson
 * and toJson cast the JsonModel and pass it to static helpers, which handle the fields in the same
 * order, with keys produced by StringDecoder or TextDecoder at each access. String values equal to
 * JSON null's text are stored as empty. When writing, empty strings and zero codes are left out.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.network.NetworkInfo;
import com.kwad.sdk.utils.JsonUtils;

import com.app.text.crypto.StringDecoder;
import app.strings.crypto.text.codec.TextDecoder;

import org.json.JSONObject;

public final class NetworkInfoParser implements JsonParser {

    /**
     * Null input changes nothing. Missing or non-numeric codes read as 0 because optInt falls back
     * to 0, while a numeric string such as "404" parses to 404.
     */
    private static void parseNetworkFields(NetworkInfo networkInfo, JSONObject jSONObject) {
        if (jSONObject != null) {
            networkInfo.url = jSONObject.optString(TextDecoder.decode(new byte[]{}, 206));
            // A JSON null url arrives from optString as "null" and is stored as "", which toJson
            // then skips.
            if (JSONObject.NULL.toString().equals(networkInfo.url)) {
                networkInfo.url = "";
            }
            networkInfo.host = jSONObject.optString(StringDecoder.decode(new byte[]{}, 176));
            if (JSONObject.NULL.toString().equals(networkInfo.host)) {
                networkInfo.host = "";
            }
            networkInfo.httpCode = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 98));
            networkInfo.errorMessage = jSONObject.optString(StringDecoder.decode(new byte[]{}, 222));
            if (JSONObject.NULL.toString().equals(networkInfo.errorMessage)) {
                networkInfo.errorMessage = "";
            }
            networkInfo.errorCode = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 8));
        }
    }

    /**
     * Zero codes are skipped, so an httpCode of 0 and a missing httpCode give the same output. For
     * example, httpCode 200 with errorCode 0 writes the httpCode entry but no errorCode entry.
     */
    private static JSONObject toJsonNetworkFields(NetworkInfo networkInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String url = networkInfo.url;
        if (!(url == null || url.equals(""))) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 123), networkInfo.url);
        }
        String host = networkInfo.host;
        if (!(host == null || host.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 147), networkInfo.host);
        }
        int httpCode = networkInfo.httpCode;
        if (httpCode != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 183), httpCode);
        }
        String errorMessage = networkInfo.errorMessage;
        if (!(errorMessage == null || errorMessage.equals(""))) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 91), networkInfo.errorMessage);
        }
        int errorCode = networkInfo.errorCode;
        if (errorCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 214), errorCode);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseNetworkFields((NetworkInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonNetworkFields((NetworkInfo) jsonModel, jSONObject);
    }
}
