/*
 * Copies a NetworkStats' timing marks, counters, error details and protocol between the model and
 * a JSONObject. parseJson casts the JsonModel and fills every field through parseStatsFields.
 * toJson casts it and writes the fields back through toJsonStatsFields into a supplied or new
 * object. Both helpers visit the fields in the same sequence, and each key comes from a
 * StringDecoder or TextDecoder call made at that access. Absent values read as 0 or "", and zero
 * or empty values are never written, so zero and missing cannot be told apart in the output.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.network.NetworkStats;
import com.kwad.sdk.utils.JsonUtils;

import com.app.text.crypto.StringDecoder;
import app.strings.crypto.text.codec.TextDecoder;

import org.json.JSONObject;

public final class NetworkStatsParser implements JsonParser {

    /**
     * A null object leaves every field as it was. Otherwise every field is overwritten, with
     * missing keys giving 0 or "", so a reused model keeps no stale values from a previous parse.
     */
    private static void parseStatsFields(NetworkStats networkStats, JSONObject jSONObject) {
        if (jSONObject != null) {
            // Time fields use optLong, which reads numbers beyond int range. A double such as
            // 1500.9 is truncated to 1500 and a numeric string like "1500" is parsed; anything
            // else yields 0.
            networkStats.requestStartTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 200));
            networkStats.dnsStartTime = jSONObject.optLong(TextDecoder.decode(new byte[]{}, 63));
            networkStats.dnsEndTime = jSONObject.optLong(TextDecoder.decode(new byte[]{}, 211));
            // connectionReused is read as an int, not a boolean, so a JSON true or false reads as
            // 0 under optInt.
            networkStats.connectionReused = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 93));
            networkStats.connectStartTime = jSONObject.optLong(TextDecoder.decode(new byte[]{}, 255));
            networkStats.connectEndTime = jSONObject.optLong(TextDecoder.decode(new byte[]{}, 175));
            networkStats.tlsStartTime = jSONObject.optLong(TextDecoder.decode(new byte[]{}, 103));
            networkStats.tlsEndTime = jSONObject.optLong(TextDecoder.decode(new byte[]{}, 7));
            networkStats.requestHeaderStartTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 35));
            networkStats.requestHeaderEndTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 92));
            networkStats.requestBodyStartTime = jSONObject.optLong(TextDecoder.decode(new byte[]{}, 81));
            networkStats.requestBodyEndTime = jSONObject.optLong(TextDecoder.decode(new byte[]{}, 236));
            networkStats.responseHeaderStartTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 99));
            networkStats.responseHeaderEndTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 218));
            networkStats.responseBodyStartTime = jSONObject.optLong(TextDecoder.decode(new byte[]{}, 47));
            networkStats.responseBodyEndTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 57));
            networkStats.requestEndTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 41));
            networkStats.retryCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 149));
            networkStats.errorMessage = jSONObject.optString(StringDecoder.decode(new byte[]{}, 59));
            // Same null-text handling as protocol below: a JSON null or the string "null" becomes
            // "", so callers never see "null" as a message.
            if (JSONObject.NULL.toString().equals(networkStats.errorMessage)) {
                networkStats.errorMessage = "";
            }
            networkStats.errorCode = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 159));
            networkStats.result = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 244));
            // totalCost is read with optLong, unlike the int counters around it, so a value above
            // Integer.MAX_VALUE such as 3000000000 is kept intact.
            networkStats.totalCost = jSONObject.optLong(TextDecoder.decode(new byte[]{}, 205));
            networkStats.protocol = jSONObject.optString(TextDecoder.decode(new byte[]{}, 60));
            if (JSONObject.NULL.toString().equals(networkStats.protocol)) {
                networkStats.protocol = "";
            }
            networkStats.networkType = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 124));
            networkStats.proxyUsed = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 193));
            networkStats.cacheHit = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 221));
            networkStats.redirectCount = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 164));
        }
    }

    /**
     * Adds entries to the given object, or to a new one when it is null, and returns that object.
     * Each number is written only when nonzero, and each string only when it is non-null and
     * non-empty.
     */
    private static JSONObject toJsonStatsFields(NetworkStats networkStats, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        long requestStartTime = networkStats.requestStartTime;
        // A time of 0 is treated as unset and omitted, so a phase with no recorded marks leaves no
        // key. For example, dnsStartTime 0 and dnsEndTime 0 write no DNS entries, while
        // requestStartTime 1000 is written.
        if (requestStartTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 104), requestStartTime);
        }
        long dnsStartTime = networkStats.dnsStartTime;
        if (dnsStartTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 107), dnsStartTime);
        }
        long dnsEndTime = networkStats.dnsEndTime;
        if (dnsEndTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 184), dnsEndTime);
        }
        int connectionReused = networkStats.connectionReused;
        // connectionReused, proxyUsed and cacheHit follow the same nonzero rule, so only a value
        // such as 1 appears in the output and 0 looks the same as absent.
        if (connectionReused != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 215), connectionReused);
        }
        long connectStartTime = networkStats.connectStartTime;
        if (connectStartTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 120), connectStartTime);
        }
        long connectEndTime = networkStats.connectEndTime;
        if (connectEndTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 78), connectEndTime);
        }
        long tlsStartTime = networkStats.tlsStartTime;
        if (tlsStartTime != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 186), tlsStartTime);
        }
        long tlsEndTime = networkStats.tlsEndTime;
        if (tlsEndTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 91), tlsEndTime);
        }
        long requestHeaderStartTime = networkStats.requestHeaderStartTime;
        if (requestHeaderStartTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 60), requestHeaderStartTime);
        }
        long requestHeaderEndTime = networkStats.requestHeaderEndTime;
        if (requestHeaderEndTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 118), requestHeaderEndTime);
        }
        long requestBodyStartTime = networkStats.requestBodyStartTime;
        if (requestBodyStartTime != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 136), requestBodyStartTime);
        }
        long requestBodyEndTime = networkStats.requestBodyEndTime;
        if (requestBodyEndTime != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 134), requestBodyEndTime);
        }
        long responseHeaderStartTime = networkStats.responseHeaderStartTime;
        if (responseHeaderStartTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 54), responseHeaderStartTime);
        }
        long responseHeaderEndTime = networkStats.responseHeaderEndTime;
        if (responseHeaderEndTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 59), responseHeaderEndTime);
        }
        long responseBodyStartTime = networkStats.responseBodyStartTime;
        if (responseBodyStartTime != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 122), responseBodyStartTime);
        }
        long responseBodyEndTime = networkStats.responseBodyEndTime;
        if (responseBodyEndTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 45), responseBodyEndTime);
        }
        long requestEndTime = networkStats.requestEndTime;
        if (requestEndTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 160), requestEndTime);
        }
        int retryCount = networkStats.retryCount;
        if (retryCount != 0) {
            // A retryCount of 0 is omitted like every other zero, so a request with no retries
            // carries no retry entry.
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 22), retryCount);
        }
        String errorMessage = networkStats.errorMessage;
        // errorMessage is written only when non-empty. A JSON null seen during parsing was already
        // turned into "" and is therefore dropped here.
        if (!(errorMessage == null || errorMessage.equals(""))) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 192), networkStats.errorMessage);
        }
        int errorCode = networkStats.errorCode;
        if (errorCode != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 58), errorCode);
        }
        int result = networkStats.result;
        if (result != 0) {
            // A result of 0 is skipped too, so a zero result and a missing result look the same to
            // whoever reads this JSON.
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 27), result);
        }
        long totalCost = networkStats.totalCost;
        if (totalCost != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 102), totalCost);
        }
        String protocol = networkStats.protocol;
        if (!(protocol == null || protocol.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 148), networkStats.protocol);
        }
        int networkType = networkStats.networkType;
        if (networkType != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 57), networkType);
        }
        int proxyUsed = networkStats.proxyUsed;
        if (proxyUsed != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 210), proxyUsed);
        }
        int cacheHit = networkStats.cacheHit;
        if (cacheHit != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 230), cacheHit);
        }
        int redirectCount = networkStats.redirectCount;
        if (redirectCount != 0) {
            // This is the last entry written. The returned object is the same instance that was
            // passed in, when one was given.
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 213), redirectCount);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if the model is not a NetworkStats. A null JSON
        // object is passed through, and the helper leaves the model unchanged.
        parseStatsFields((NetworkStats) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Returns the helper's object, which is the caller's own instance when that was non-null.
        return toJsonStatsFields((NetworkStats) jsonModel, jSONObject);
    }
}
