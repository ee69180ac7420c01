/*
 * Serializes an AdInfo.AdMaterialInfo.MaterialFeature, which mixes int, long and string fields,
 * against a JSONObject. parseJson reads every field with optInt, optLong or optString, so absent
 * keys give 0 or "". Each string read is followed by a check that maps the text "null" to "",
 * which also blanks a real string value "null". toJson writes a field, under a key from
 * StringDecoder.decode, only when it differs from that default, so the output holds only set
 * fields. Each field is read and written on its own, with no field depending on another.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class MaterialFeatureJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        // The cast throws ClassCastException for any other JsonModel.
        AdInfo.AdMaterialInfo.MaterialFeature materialFeature2 = (AdInfo.AdMaterialInfo.MaterialFeature) model;
        // A null object leaves every field as it was.
        if (jSONObject != null) {
            // optString yields the text "null" for a JSON null
            materialFeature2.featureType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 83));
            // optString also turns non-string values into text; for example, a number 5 becomes
            // "5".
            materialFeature2.materialUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, 98));
            if (JSONObject.NULL.toString().equals(materialFeature2.materialUrl)) {
                materialFeature2.materialUrl = "";
            }
            // photoId uses optLong, so an id such as 3000000000, which does not fit in an int, is
            // kept intact.
            materialFeature2.photoId = jSONObject.optLong(com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 85));
            materialFeature2.coverUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, 186));
            if (JSONObject.NULL.toString().equals(materialFeature2.coverUrl)) {
                materialFeature2.coverUrl = "";
            }
            // optInt truncates a fractional value, so a duration of 12.7 is stored as 12;
            // videoWidth and videoHeight below behave the same way.
            materialFeature2.videoDuration = jSONObject.optInt(com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 156));
            materialFeature2.firstFrame = jSONObject.optString(StringDecoder.decode(new byte[]{}, 63));
            if (JSONObject.NULL.toString().equals(materialFeature2.firstFrame)) {
                materialFeature2.firstFrame = "";
            }
            materialFeature2.blurBackgroundUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, 173));
            if (JSONObject.NULL.toString().equals(materialFeature2.blurBackgroundUrl)) {
                materialFeature2.blurBackgroundUrl = "";
            }
            materialFeature2.webpCoverUrl = jSONObject.optString(StringDecoder.decode(new byte[]{}, 229));
            if (JSONObject.NULL.toString().equals(materialFeature2.webpCoverUrl)) {
                materialFeature2.webpCoverUrl = "";
            }
            materialFeature2.videoWidth = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 38));
            materialFeature2.videoHeight = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 230));
            // likeCount and commentCount are read as longs, 0 when missing.
            materialFeature2.likeCount = jSONObject.optLong(com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 161));
            materialFeature2.commentCount = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 223));
            materialFeature2.source = jSONObject.optInt(com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 177));
            // A numeric ruleId in the JSON becomes its text form here.
            materialFeature2.ruleId = jSONObject.optString(com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 42));
            if (JSONObject.NULL.toString().equals(materialFeature2.ruleId)) {
                materialFeature2.ruleId = "";
            }
        }
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        AdInfo.AdMaterialInfo.MaterialFeature materialFeature2 = (AdInfo.AdMaterialInfo.MaterialFeature) model;
        // With a null target a new object is made; otherwise the caller's object receives the
        // entries and is returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Each int or long field is skipped when 0, so a count of zero is written the same way as
        // a missing one: not at all.
        if (materialFeature2.featureType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 232), materialFeature2.featureType);
        }
        // Each string field is skipped when null or "".
        if (!(materialFeature2.materialUrl == null || materialFeature2.materialUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 174), materialFeature2.materialUrl);
        }
        // A photoId of 0 is never written.
        if (materialFeature2.photoId != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 31), materialFeature2.photoId);
        }
        if (!(materialFeature2.coverUrl == null || materialFeature2.coverUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 215), materialFeature2.coverUrl);
        }
        if (materialFeature2.videoDuration != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 193), materialFeature2.videoDuration);
        }
        if (!(materialFeature2.firstFrame == null || materialFeature2.firstFrame.equals(""))) {
            JsonUtils.putValue(jSONObject, com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 154), materialFeature2.firstFrame);
        }
        if (!(materialFeature2.blurBackgroundUrl == null || materialFeature2.blurBackgroundUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 186), materialFeature2.blurBackgroundUrl);
        }
        if (!(materialFeature2.webpCoverUrl == null || materialFeature2.webpCoverUrl.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 247), materialFeature2.webpCoverUrl);
        }
        if (materialFeature2.videoWidth != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 61), materialFeature2.videoWidth);
        }
        if (materialFeature2.videoHeight != 0) {
            JsonUtils.putValue(jSONObject, com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 186), materialFeature2.videoHeight);
        }
        if (materialFeature2.likeCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 254), materialFeature2.likeCount);
        }
        if (materialFeature2.commentCount != 0) {
            JsonUtils.putValue(jSONObject, com.stringcodec.runtime.internal.StringDecoder.decode(new byte[]{}, 6), materialFeature2.commentCount);
        }
        if (materialFeature2.source != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 142), materialFeature2.source);
        }
        if (!(materialFeature2.ruleId == null || materialFeature2.ruleId.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 2), materialFeature2.ruleId);
        }
        // The returned object is either the caller's own object or the newly made one.
        return jSONObject;
    }
}
