/*
 * Serializes the two button titles of a LiveReservationPlayEndInfo to and from a JSONObject.
 * parseJson reads each title with optString, using a fallback string built from a decoded value.
 * toJson writes both titles into the passed object, or a new one when it is null.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.TextDecoder;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class LiveReservationJsonModel
        implements JsonParser {

    @Override
    public void parseJson(JsonModel model, JSONObject json) {
        readFields((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo) model, json);
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo) model, json);
    }

    private static void readFields(AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        // The fallback applies when the key is absent, so a missing title becomes that default
        // rather than an empty string.
        info.detailBtnTitle = json.optString(TextDecoder.decode(new byte[]{}, 157), new String(TextDecoder.decode(new byte[]{}, 70)));
        info.reservationBtnTitle = json.optString(StringDecoder.decode(new byte[]{}, 161), new String(TextDecoder.decode(new byte[]{}, 14)));
    }

    private static JSONObject writeFields(AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the other fields in this package, these writes have no null or empty check, and
        // both titles always reach putValue.
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 236), info.detailBtnTitle);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 39), info.reservationBtnTitle);
        return json;
    }
}
