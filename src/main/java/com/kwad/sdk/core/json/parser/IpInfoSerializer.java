/*
 * Converts an HttpDnsInfo.IpInfo, made of an ip string and an int weight, to and from a JSONObject
 * for the JsonParser interface. The public methods cast the model and delegate to the private
 * static parseFields and buildJson. Reading always assigns both fields and writing leaves out an
 * empty ip and a zero weight.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.HttpDnsInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.protection.strings.decoder.StringDecoder;

import guard.strings.codec.runtime.decoder.KeyedStringDecoder;

import org.json.JSONObject;

public final class IpInfoSerializer implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((HttpDnsInfo.IpInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((HttpDnsInfo.IpInfo) jsonModel, jsonObject);
    }

    /**
     * Does nothing for a null jsonObject. Otherwise both fields are replaced, with a missing ip
     * becoming "" and a missing weight becoming 0.
     */
    private static void parseFields(HttpDnsInfo.IpInfo ipInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        ipInfo.ip = jsonObject.optString(KeyedStringDecoder.decode(new byte[]{}, 205));
        // optString yields the text "null" for JSON null; store an empty string instead
        if (JSONObject.NULL.toString().equals(ipInfo.ip)) {
            ipInfo.ip = "";
        }
        // optInt yields 0 for a missing or non-numeric weight and truncates a fraction such as 1.5
        // to 1.
        ipInfo.weight = jsonObject.optInt(KeyedStringDecoder.decode(new byte[]{}, 240));
    }

    /**
     * Fills the caller's object or a new one. For example, ip "" with weight 0 returns the object
     * with no keys added.
     */
    private static JSONObject buildJson(HttpDnsInfo.IpInfo ipInfo, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String ip = ipInfo.ip;
        if (ip != null && !ip.equals("")) {
            JsonUtils.putValue(jsonObject, KeyedStringDecoder.decode(new byte[]{}, 68), ipInfo.ip);
        }
        if (ipInfo.weight != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 24), ipInfo.weight);
        }
        return jsonObject;
    }
}
