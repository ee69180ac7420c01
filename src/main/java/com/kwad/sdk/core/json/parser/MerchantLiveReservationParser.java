/*
 * Maps AdMatrixInfo.MerchantLiveReservationInfo to and from JSON. It covers title and avatar URL
 * strings, a booking count, a start-time string, two display flags, a list of booker URLs and a
 * nested play-end card model. Scalars follow the same default-skipping rules as the sibling
 * parsers. The list and the nested card are rebuilt on every read and written on every write,
 * whatever their contents.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.codec.bytes.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.support.text.codec.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MerchantLiveReservationParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((AdMatrixInfo.MerchantLiveReservationInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.MerchantLiveReservationInfo) model, json);
    }

    private static void readFields(AdMatrixInfo.MerchantLiveReservationInfo instance, JSONObject json) {
        if (json == null) {
            return;
        }
        instance.title = json.optString(StringDecoder.decode(new byte[]{}, 231));
        // optString gives "null" for an explicit JSON null; the same normalisation is repeated for
        // each string field below.
        if (JSONObject.NULL.toString().equals(instance.title)) {
            instance.title = "";
        }
        instance.userHeadUrl = json.optString(StringDecoder.decode(new byte[]{}, 193));
        if (JSONObject.NULL.toString().equals(instance.userHeadUrl)) {
            instance.userHeadUrl = "";
        }
        instance.bookUserCount = json.optInt(TextDecoder.decode(new byte[]{}, 55));
        instance.liveStartTime = json.optString(TextDecoder.decode(new byte[]{}, 231));
        if (JSONObject.NULL.toString().equals(instance.liveStartTime)) {
            instance.liveStartTime = "";
        }
        instance.displayWeakCard = json.optBoolean(StringDecoder.decode(new byte[]{}, 200));
        // A fresh list is created before reading, so a missing or non-array value leaves an empty
        // list rather than null or stale entries.
        instance.bookUserUrlList = new ArrayList();
        JSONArray urlArray = json.optJSONArray(TextDecoder.decode(new byte[]{}, 188));
        if (urlArray != null) {
            for (int i = 0; i < urlArray.length(); i++) {
                // Each element is cast to String, so the array must contain only strings. A number
                // or JSON null element throws ClassCastException and aborts the parse, leaving the
                // later fields unread.
                instance.bookUserUrlList.add((String) urlArray.opt(i));
            }
        }
        instance.displayBookCount = json.optBoolean(StringDecoder.decode(new byte[]{}, 149));
        // The nested card is always allocated and then parses its own sub-object, which is null
        // when that key is absent or its value is not an object.
        instance.playEndCard = new AdMatrixInfo.MerchantLiveReservationInfo.LiveReservationPlayEndInfo();
        instance.playEndCard.parseJson(json.optJSONObject(TextDecoder.decode(new byte[]{}, 196)));
    }

    private static JSONObject writeFields(AdMatrixInfo.MerchantLiveReservationInfo instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (instance.title != null && !instance.title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 16), instance.title);
        }
        if (instance.userHeadUrl != null && !instance.userHeadUrl.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 23), instance.userHeadUrl);
        }
        // A booking count of 0 is skipped, as is any false flag below.
        if (instance.bookUserCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 167), instance.bookUserCount);
        }
        if (instance.liveStartTime != null && !instance.liveStartTime.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 240), instance.liveStartTime);
        }
        if (instance.displayWeakCard) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 232), instance.displayWeakCard);
        }
        // The URL list is passed on without an empty check, unlike the scalar fields.
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 212), instance.bookUserUrlList);
        if (instance.displayBookCount) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 167), instance.displayBookCount);
        }
        // The play-end card is likewise handed to putModel unconditionally.
        JsonUtils.putModel(json, TextDecoder.decode(new byte[]{}, 254), instance.playEndCard);
        return json;
    }
}
