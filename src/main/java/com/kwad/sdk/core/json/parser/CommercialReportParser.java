/*
 * Converts CommercialReportParams to and from a JSONObject holding two ints, status and code, and
 * three strings, url, msg and extra. The parseJson path reads the fields with org.json opt getters
 * and turns "null" strings into empty ones. The toJson path writes only non-zero ints and
 * non-empty strings, and creates a JSONObject when the caller passes null.
 */
package com.kwad.sdk.core.json.parser;

import com.text.codec.StringCodec;
import com.kwad.sdk.commercial.report.CommercialReportParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class CommercialReportParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        CommercialReportParser.parseReport((CommercialReportParams) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return CommercialReportParser.buildReport((CommercialReportParams) jsonModel, jSONObject);
    }

    private static void parseReport(CommercialReportParams commercialReportParams, JSONObject jSONObject) {
        // A null source returns at once, leaving all five fields at their previous values.
        if (jSONObject == null) {
            return;
        }
        // Both ints fall back to 0 when the key is missing or not numeric, so a status or code of
        // 0 can't be told apart from an absent one.
        commercialReportParams.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 38));
        commercialReportParams.code = jSONObject.optInt(StringCodec.decode(new byte[]{}, 55));
        commercialReportParams.url = jSONObject.optString(StringDecoder.decode(new byte[]{}, 176));
        // Any string equal to "null", whether a JSON null or that literal text, is stored as an
        // empty string, so url is never null after parsing.
        if (JSONObject.NULL.toString().equals(commercialReportParams.url)) {
            commercialReportParams.url = "";
        }
        commercialReportParams.msg = jSONObject.optString(StringCodec.decode(new byte[]{}, 29));
        if (JSONObject.NULL.toString().equals(commercialReportParams.msg)) {
            commercialReportParams.msg = "";
        }
        commercialReportParams.extra = jSONObject.optString(StringDecoder.decode(new byte[]{}, 250));
        if (JSONObject.NULL.toString().equals(commercialReportParams.extra)) {
            commercialReportParams.extra = "";
        }
    }

    private static JSONObject buildReport(CommercialReportParams commercialReportParams, JSONObject jSONObject) {
        // A null target is replaced with a new object, so callers can pass null and still receive
        // a filled result.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero ints and null or empty strings are omitted. For example, status 200 with code 0 and
        // url "" writes only the status entry.
        if (commercialReportParams.status != 0) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[]{}, 125), commercialReportParams.status);
        }
        if (commercialReportParams.code != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 182), commercialReportParams.code);
        }
        if (commercialReportParams.url != null && !commercialReportParams.url.equals("")) {
            JsonUtils.putValue(jSONObject, StringCodec.decode(new byte[]{}, 159), commercialReportParams.url);
        }
        if (commercialReportParams.msg != null && !commercialReportParams.msg.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 130), commercialReportParams.msg);
        }
        if (commercialReportParams.extra != null && !commercialReportParams.extra.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 239), commercialReportParams.extra);
        }
        // Returns the caller's object with entries added, or the new one, never null.
        return jSONObject;
    }
}
