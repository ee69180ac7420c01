/*
 * Copies an AdInfo to and from JSON, one field at a time. parseJson and toJson each pass straight
 * to a static helper and keep no state between calls. On read, each nested model is created new
 * and handed its own sub-object. Scalar fields are read with the org.json opt getters, and the
 * text "null" becomes an empty string. On write, nested models are always written, but scalar
 * fields are written only when they differ from 0, false or empty. Every key comes from a
 * StringDecoder.decode call.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.decode.util.StringDecoder;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdProductInfo;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no fields, so one instance can serve any number of AdInfo objects; both methods touch only
 * their arguments.
 */
public final class AdInfoJsonParser2 implements JsonParser<AdInfo> {
    /**
     * Fills adInfo in place from json. A null json returns at once and leaves every field of
     * adInfo as it was.
     */
    @Override
    public final void parseJson(AdInfo adInfo, JSONObject json) {
        parseAdInfo(adInfo, json);
    }

    /**
     * Writes into the given json, or into a new object when json is null, and returns the object
     * it filled.
     */
    @Override
    public final JSONObject toJson(AdInfo adInfo, JSONObject json) {
        return toJsonAdInfo(adInfo, json);
    }

    /**
     * adInfo must not be null, since it is used right after the check on json and nothing guards
     * it.
     */
    private static void parseAdInfo(AdInfo adInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // Each nested model is replaced by a fresh instance before parsing, even when its key is
        // absent, so nothing from an earlier parse of the same AdInfo is kept. optJSONObject gives
        // null for a missing or non-object value, and the model's own parseJson decides what that
        // means.
        adInfo.adBaseInfo = new AdInfo.AdBaseInfo();
        adInfo.adBaseInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 136)));
        adInfo.advertiserInfo = new AdInfo.AdvertiserInfo();
        adInfo.advertiserInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 183)));
        adInfo.adConversionInfo = new AdInfo.AdConversionInfo();
        adInfo.adConversionInfo.parseJson(json.optJSONObject(app.text.crypto.StringDecoder.decode(new byte[]{}, 220)));
        adInfo.adMaterialInfo = new AdInfo.AdMaterialInfo();
        adInfo.adMaterialInfo.parseJson(json.optJSONObject(app.text.crypto.StringDecoder.decode(new byte[]{}, 59)));
        // The list is always made new, so after parsing it is empty, not null, when the array is
        // missing.
        adInfo.adTrackInfoList = new ArrayList<>();
        JSONArray adTrackInfoListArray = json.optJSONArray(StringDecoder.decode(new byte[]{}, 120));
        if (adTrackInfoListArray != null) {
            // One entry is added for each array slot, even when optJSONObject returns null because
            // the slot is not an object. For example, an array of three elements always gives
            // three AdTrackInfo items.
            for (int i = 0; i < adTrackInfoListArray.length(); i++) {
                AdInfo.AdTrackInfo adTrackInfo = new AdInfo.AdTrackInfo();
                adTrackInfo.parseJson(adTrackInfoListArray.optJSONObject(i));
                adInfo.adTrackInfoList.add(adTrackInfo);
            }
        }
        adInfo.downloadSafeInfo = new AdInfo.DownloadSafeInfo();
        adInfo.downloadSafeInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 238)));
        adInfo.unDownloadConf = new AdInfo.UnDownloadConf();
        adInfo.unDownloadConf.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 236)));
        // optInt and optLong give 0, and optBoolean gives false, when a key is missing or its
        // value can't be coerced. A numeric string such as "5" is coerced to 5.
        adInfo.status = json.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 206));
        adInfo.progress = json.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 100));
        adInfo.soFarBytes = json.optLong(app.text.crypto.StringDecoder.decode(new byte[]{}, 13));
        adInfo.totalBytes = json.optLong(StringDecoder.decode(new byte[]{}, 37));
        adInfo.downloadFilePath = json.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 78));
        // optString yields the text "null" for a JSON null; treat it as empty
        if (JSONObject.NULL.toString().equals(adInfo.downloadFilePath)) {
            adInfo.downloadFilePath = "";
        }
        // The check compares text, so a literal string "null" sent as the value also becomes an
        // empty string.
        adInfo.downloadId = json.optString(StringDecoder.decode(new byte[]{}, 209));
        if (JSONObject.NULL.toString().equals(adInfo.downloadId)) {
            adInfo.downloadId = "";
        }
        adInfo.mStartDownloadTime = json.optLong(StringDecoder.decode(new byte[]{}, 80));
        adInfo.isAllowVideoAutoPlay = json.optBoolean(StringDecoder.decode(new byte[]{}, 6));
        adInfo.ksUaPattern = json.optBoolean(app.text.crypto.StringDecoder.decode(new byte[]{}, 28));
        adInfo.unionMark = json.optBoolean(StringDecoder.decode(new byte[]{}, 83));
        adInfo.adPreloadInfo = new AdInfo.AdPreloadInfo();
        adInfo.adPreloadInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 116)));
        adInfo.adSplashInfo = new AdInfo.AdSplashInfo();
        adInfo.adSplashInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 87)));
        adInfo.adBannerInfo = new AdInfo.AdBannerInfo();
        adInfo.adBannerInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 159)));
        adInfo.adDrawInfo = new AdInfo.AdDrawInfo();
        adInfo.adDrawInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 197)));
        adInfo.adStyleInfo = new AdStyleInfo();
        // adStyleInfo and adStyleInfo2 are separate instances of the same type, and each is filled
        // from its own key.
        adInfo.adStyleInfo.parseJson(json.optJSONObject(app.text.crypto.StringDecoder.decode(new byte[]{}, 6)));
        adInfo.adStyleInfo2 = new AdStyleInfo();
        adInfo.adStyleInfo2.parseJson(json.optJSONObject(app.text.crypto.StringDecoder.decode(new byte[]{}, 171)));
        adInfo.adAggregateInfo = new AdInfo.AdAggregateInfo();
        adInfo.adAggregateInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 231)));
        adInfo.adRewardInfo = new AdInfo.AdRewardInfo();
        adInfo.adRewardInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 190)));
        adInfo.serverExt = json.optString(StringDecoder.decode(new byte[]{}, 205));
        if (JSONObject.NULL.toString().equals(adInfo.serverExt)) {
            adInfo.serverExt = "";
        }
        adInfo.adStyleConfInfo = new AdInfo.AdStyleConfInfo();
        adInfo.adStyleConfInfo.parseJson(json.optJSONObject(app.text.crypto.StringDecoder.decode(new byte[]{}, 186)));
        adInfo.fullScreenVideoInfo = new AdInfo.FullScreenVideoInfo();
        adInfo.fullScreenVideoInfo.parseJson(json.optJSONObject(app.text.crypto.StringDecoder.decode(new byte[]{}, 141)));
        adInfo.adFeedInfo = new AdInfo.AdFeedInfo();
        adInfo.adFeedInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 218)));
        adInfo.adInsertScreenInfo = new AdInfo.AdInsertScreenInfo();
        adInfo.adInsertScreenInfo.parseJson(json.optJSONObject(app.text.crypto.StringDecoder.decode(new byte[]{}, 189)));
        adInfo.adProductInfo = new AdProductInfo();
        adInfo.adProductInfo.parseJson(json.optJSONObject(app.text.crypto.StringDecoder.decode(new byte[]{}, 50)));
        adInfo.ocpcActionType = json.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 160));
        adInfo.adMatrixInfo = new AdMatrixInfo();
        adInfo.adMatrixInfo.parseJson(json.optJSONObject(app.text.crypto.StringDecoder.decode(new byte[]{}, 252)));
        // After parsing, each of the four string fields is empty rather than null, because
        // optString returns an empty string for a missing key.
        adInfo.trace = json.optString(app.text.crypto.StringDecoder.decode(new byte[]{}, 30));
        if (JSONObject.NULL.toString().equals(adInfo.trace)) {
            adInfo.trace = "";
        }
    }

    /**
     * When a json is passed in, keys it already holds that are not written here stay in it, and
     * keys written here overwrite their earlier values.
     */
    private static JSONObject toJsonAdInfo(AdInfo adInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // putJsonModel is called for every nested model on every call, with no null check here;
        // how a null model is handled is up to JsonUtils.
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 41), adInfo.adBaseInfo);
        JsonUtils.putJsonModel(json, app.text.crypto.StringDecoder.decode(new byte[]{}, 175), adInfo.advertiserInfo);
        JsonUtils.putJsonModel(json, app.text.crypto.StringDecoder.decode(new byte[]{}, 169), adInfo.adConversionInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 167), adInfo.adMaterialInfo);
        // The track list goes to putValue whole, not element by element.
        JsonUtils.putValue(json, app.text.crypto.StringDecoder.decode(new byte[]{}, 222), adInfo.adTrackInfoList);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 31), adInfo.downloadSafeInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 65), adInfo.unDownloadConf);
        // Default values (0, false, empty) are left out of the output
        if (adInfo.status != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 37), adInfo.status);
        }
        if (adInfo.progress != 0) {
            JsonUtils.putValue(json, app.text.crypto.StringDecoder.decode(new byte[]{}, 7), adInfo.progress);
        }
        if (adInfo.soFarBytes != 0) {
            JsonUtils.putValue(json, app.text.crypto.StringDecoder.decode(new byte[]{}, 207), adInfo.soFarBytes);
        }
        if (adInfo.totalBytes != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 194), adInfo.totalBytes);
        }
        // Strings are written only when they are neither null nor empty. Since parsing turns a
        // missing value into an empty string, a missing value is not written back out.
        if (adInfo.downloadFilePath != null && !adInfo.downloadFilePath.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 179), adInfo.downloadFilePath);
        }
        if (adInfo.downloadId != null && !adInfo.downloadId.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 252), adInfo.downloadId);
        }
        if (adInfo.mStartDownloadTime != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 137), adInfo.mStartDownloadTime);
        }
        // Booleans are written only when true; optBoolean reads an absent key as false.
        if (adInfo.isAllowVideoAutoPlay) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 147), adInfo.isAllowVideoAutoPlay);
        }
        if (adInfo.ksUaPattern) {
            JsonUtils.putValue(json, app.text.crypto.StringDecoder.decode(new byte[]{}, 27), adInfo.ksUaPattern);
        }
        if (adInfo.unionMark) {
            JsonUtils.putValue(json, app.text.crypto.StringDecoder.decode(new byte[]{}, 207), adInfo.unionMark);
        }
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 157), adInfo.adPreloadInfo);
        JsonUtils.putJsonModel(json, app.text.crypto.StringDecoder.decode(new byte[]{}, 139), adInfo.adSplashInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 95), adInfo.adBannerInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 53), adInfo.adDrawInfo);
        JsonUtils.putJsonModel(json, app.text.crypto.StringDecoder.decode(new byte[]{}, 173), adInfo.adStyleInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 1), adInfo.adStyleInfo2);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 24), adInfo.adAggregateInfo);
        JsonUtils.putJsonModel(json, app.text.crypto.StringDecoder.decode(new byte[]{}, 44), adInfo.adRewardInfo);
        if (adInfo.serverExt != null && !adInfo.serverExt.equals("")) {
            JsonUtils.putValue(json, app.text.crypto.StringDecoder.decode(new byte[]{}, 83), adInfo.serverExt);
        }
        JsonUtils.putJsonModel(json, app.text.crypto.StringDecoder.decode(new byte[]{}, 116), adInfo.adStyleConfInfo);
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 151), adInfo.fullScreenVideoInfo);
        JsonUtils.putJsonModel(json, app.text.crypto.StringDecoder.decode(new byte[]{}, 112), adInfo.adFeedInfo);
        JsonUtils.putJsonModel(json, app.text.crypto.StringDecoder.decode(new byte[]{}, 154), adInfo.adInsertScreenInfo);
        JsonUtils.putJsonModel(json, app.text.crypto.StringDecoder.decode(new byte[]{}, 124), adInfo.adProductInfo);
        // ocpcActionType follows the same skip-on-zero rule as the other ints, though it sits
        // among the nested models.
        if (adInfo.ocpcActionType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 132), adInfo.ocpcActionType);
        }
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 93), adInfo.adMatrixInfo);
        if (adInfo.trace != null && !adInfo.trace.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 50), adInfo.trace);
        }
        // Returns the object it wrote to, which is the caller's own when one was passed in.
        return json;
    }
}
