/*
 * Maps a coupon activity configuration model to and from a JSON object, field by field. parseJson
 * and toJson cast the generic model and delegate to the two static helpers, so the caller must
 * pass a SdkConfigData.CouponActiveConfig or a ClassCastException is thrown. Parsing fills scalar
 * fields and builds three fresh nested models, each parsing its own sub-object. Building writes
 * only non-default scalars and hands the nested models to JsonUtils.putModel. Every key is
 * produced at run time by a decoder call rather than written as a literal.
 */
package com.kwad.sdk.core.json.parser;

import com.app.strings.codec.TextDecoder;
import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.core.response.model.TemplateConfig;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class CouponActiveConfigParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast is unchecked here, so any other JsonModel subtype fails at this call rather
        // than inside the helper.
        parseCouponActiveConfig((com.kwad.sdk.core.response.model.SdkConfigData.CouponActiveConfig) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildCouponActiveConfigJson((com.kwad.sdk.core.response.model.SdkConfigData.CouponActiveConfig) model, json);
    }

    private static void parseCouponActiveConfig(SdkConfigData.CouponActiveConfig couponActiveConfig, JSONObject json) {
        // A null source leaves every field of the model exactly as it was, including the nested
        // models.
        if (json == null) {
            return;
        }
        // optInt yields 0 when the key is absent or not numeric, so 0 doubles as "not provided"
        // for the integer fields.
        couponActiveConfig.popUpShowTimeSeconds = json.optInt(StringDecoder.decode(new byte[]{}, 17));
        couponActiveConfig.title = json.optString(TextDecoder.decode(new byte[]{}, 66));
        // optString returns the text "null" for a JSON null value, which equals
        // JSONObject.NULL.toString(); mapping it to "" keeps a literal "null" out of the displayed
        // title.
        if (JSONObject.NULL.toString().equals(couponActiveConfig.title)) {
            couponActiveConfig.title = "";
        }
        couponActiveConfig.secondTitle = json.optString(StringDecoder.decode(new byte[]{}, 227));
        if (JSONObject.NULL.toString().equals(couponActiveConfig.secondTitle)) {
            couponActiveConfig.secondTitle = "";
        }
        couponActiveConfig.bottomTitle = json.optString(StringDecoder.decode(new byte[]{}, 161));
        if (JSONObject.NULL.toString().equals(couponActiveConfig.bottomTitle)) {
            couponActiveConfig.bottomTitle = "";
        }
        couponActiveConfig.videoThreshold = json.optInt(TextDecoder.decode(new byte[]{}, 38));
        couponActiveConfig.videoSeconds = json.optInt(TextDecoder.decode(new byte[]{}, 70));
        // The nested model is replaced with a new instance on every parse, even when the
        // sub-object key is missing and optJSONObject passes null, so the field is non-null after
        // any parse of a non-null source.
        couponActiveConfig.couponOpenConfig = new TemplateConfig();
        couponActiveConfig.couponOpenConfig.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 171)));
        couponActiveConfig.couponInfoConfig = new TemplateConfig();
        couponActiveConfig.couponInfoConfig.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 59)));
        couponActiveConfig.activityInfo = new ActivityInfo();
        couponActiveConfig.activityInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 240)));
    }

    private static JSONObject buildCouponActiveConfigJson(SdkConfigData.CouponActiveConfig couponActiveConfig, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Zero is treated as unset and omitted, so a value of 0 that was parsed in is not written
        // back out.
        if (couponActiveConfig.popUpShowTimeSeconds != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 166), couponActiveConfig.popUpShowTimeSeconds);
        }
        // Null and empty titles are both skipped, matching the "" that parsing stores for missing
        // or null titles.
        if (couponActiveConfig.title != null && !couponActiveConfig.title.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 105), couponActiveConfig.title);
        }
        if (couponActiveConfig.secondTitle != null && !couponActiveConfig.secondTitle.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 28), couponActiveConfig.secondTitle);
        }
        if (couponActiveConfig.bottomTitle != null && !couponActiveConfig.bottomTitle.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 202), couponActiveConfig.bottomTitle);
        }
        if (couponActiveConfig.videoThreshold != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 54), couponActiveConfig.videoThreshold);
        }
        if (couponActiveConfig.videoSeconds != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 241), couponActiveConfig.videoSeconds);
        }
        // The nested models are passed without a null check, so what is written for a null model
        // depends on JsonUtils.putModel.
        JsonUtils.putModel(json, TextDecoder.decode(new byte[]{}, 12), couponActiveConfig.couponOpenConfig);
        JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 58), couponActiveConfig.couponInfoConfig);
        JsonUtils.putModel(json, TextDecoder.decode(new byte[]{}, 155), couponActiveConfig.activityInfo);
        return json;
    }
}
