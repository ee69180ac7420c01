/*
 * Converts a CouponInfo model, made entirely of display strings and two fetch-time strings, to and
 * from a JSON object. parseJson casts the model and reads each key with optString, replacing the
 * text "null" with an empty string. toJson casts the model, creates a target object if none is
 * given, and writes only the fields that are non-null and non-empty. The two directions share only
 * the empty-string convention for absent values. All keys come from decoder calls at run time.
 */
package com.kwad.sdk.core.json.parser;

import com.app.strings.codec.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.CouponInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class CouponInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseCouponInfo((com.kwad.sdk.core.response.model.CouponInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildCouponInfoJson((com.kwad.sdk.core.response.model.CouponInfo) model, json);
    }

    /**
     * Missing keys give "" from optString, and JSON null values give "null", which is then reset
     * to "", so after parsing every string field is non-null.
     */
    private static void parseCouponInfo(CouponInfo couponInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Parsing writes the fields one after another with no validation, so a source with only
        // some keys still overwrites the rest with "".
        couponInfo.displayName = json.optString(TextDecoder.decode(new byte[]{}, 150));
        if (JSONObject.NULL.toString().equals(couponInfo.displayName)) {
            couponInfo.displayName = "";
        }
        couponInfo.displayTitle = json.optString(StringDecoder.decode(new byte[]{}, 78));
        if (JSONObject.NULL.toString().equals(couponInfo.displayTitle)) {
            couponInfo.displayTitle = "";
        }
        couponInfo.displayValue = json.optString(StringDecoder.decode(new byte[]{}, 58));
        if (JSONObject.NULL.toString().equals(couponInfo.displayValue)) {
            couponInfo.displayValue = "";
        }
        couponInfo.displayBase = json.optString(TextDecoder.decode(new byte[]{}, 213));
        if (JSONObject.NULL.toString().equals(couponInfo.displayBase)) {
            couponInfo.displayBase = "";
        }
        couponInfo.displayType = json.optString(TextDecoder.decode(new byte[]{}, 196));
        if (JSONObject.NULL.toString().equals(couponInfo.displayType)) {
            couponInfo.displayType = "";
        }
        couponInfo.displayActionWords = json.optString(TextDecoder.decode(new byte[]{}, 237));
        if (JSONObject.NULL.toString().equals(couponInfo.displayActionWords)) {
            couponInfo.displayActionWords = "";
        }
        couponInfo.displayDiscount = json.optString(TextDecoder.decode(new byte[]{}, 155));
        if (JSONObject.NULL.toString().equals(couponInfo.displayDiscount)) {
            couponInfo.displayDiscount = "";
        }
        // The fetch times are kept as raw strings; no date parsing or range check happens here.
        couponInfo.startFetchTime = json.optString(StringDecoder.decode(new byte[]{}, 121));
        if (JSONObject.NULL.toString().equals(couponInfo.startFetchTime)) {
            couponInfo.startFetchTime = "";
        }
        couponInfo.endFetchTime = json.optString(TextDecoder.decode(new byte[]{}, 2));
        if (JSONObject.NULL.toString().equals(couponInfo.endFetchTime)) {
            couponInfo.endFetchTime = "";
        }
    }

    /**
     * A null target makes this method allocate and return a new JSONObject; otherwise the caller's
     * object is filled in place and the same instance is returned.
     */
    private static JSONObject buildCouponInfoJson(CouponInfo couponInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each field is written only when it is non-null and not "", so a model fresh from parsing
        // an empty source produces an empty object.
        if (couponInfo.displayName != null && !couponInfo.displayName.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 43), couponInfo.displayName);
        }
        if (couponInfo.displayTitle != null && !couponInfo.displayTitle.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 111), couponInfo.displayTitle);
        }
        if (couponInfo.displayValue != null && !couponInfo.displayValue.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 113), couponInfo.displayValue);
        }
        if (couponInfo.displayBase != null && !couponInfo.displayBase.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 45), couponInfo.displayBase);
        }
        if (couponInfo.displayType != null && !couponInfo.displayType.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 176), couponInfo.displayType);
        }
        if (couponInfo.displayActionWords != null && !couponInfo.displayActionWords.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 17), couponInfo.displayActionWords);
        }
        if (couponInfo.displayDiscount != null && !couponInfo.displayDiscount.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 160), couponInfo.displayDiscount);
        }
        if (couponInfo.startFetchTime != null && !couponInfo.startFetchTime.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 27), couponInfo.startFetchTime);
        }
        if (couponInfo.endFetchTime != null && !couponInfo.endFetchTime.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 114), couponInfo.endFetchTime);
        }
        // Fields with values are added or overwritten on the target, and any keys already there
        // that this method does not write are left untouched.
        return json;
    }
}
