/*
 * Copies an ad template between a model object and a JSON object in both directions, using one
 * JSON key per field, where each key is produced at run time by a decoder call. parseJson and
 * toJson only cast the model and hand off to readTemplate and writeTemplate, which hold all the
 * logic. Reading assigns every field, falling back to the JSON library's defaults or to an
 * explicit fallback when a key is absent. Writing leaves out most fields that are at their
 * default, so a later read brings the same values back. A field round-trips only if the key given
 * to the same field in both methods stays identical.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.text.codec.ByteStringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdStatusInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;
import com.kwad.sdk.core.response.model.PageInfo;
import com.kwad.sdk.core.response.model.VideoPlayerStatus;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.text.crypto.strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads {@link AdTemplate} fields from JSON and writes them back; the JSON keys are stored encoded.
 */
public final class AdTemplateJsonConverter implements
        JsonParser
{
    /**
     * Throws ClassCastException if the model is not an AdTemplate, since the cast runs before any
     * parsing.
     */
    @Override
    public final void parseJson(JsonModel jsonModel,JSONObject jsonObject) {
readTemplate((AdTemplate)jsonModel,jsonObject);
}

    /**
     * Returns whatever writeTemplate returns. That is the passed object filled in place, or a
     * fresh object when null is passed.
     */
    @Override
    public final JSONObject toJson(JsonModel jsonModel,JSONObject jsonObject){
    return writeTemplate((AdTemplate)jsonModel,jsonObject);
}

    /**
     * Overwrites every field of the template, so values it held before are lost even for keys the
     * JSON lacks. Nested objects and the ad list are always newly created rather than reused.
     */
    private static void readTemplate(AdTemplate template,JSONObject json){
        // A null source leaves the template completely untouched. This is the only path that keeps
        // its previous values.
        if(json==null){
        return;
        }
        // optString yields an empty string when the key is missing. For a JSON null it yields the
        // text of JSONObject.NULL, which the next check turns back into an empty string.
        template.mOriginJString=json.optString(ByteStringDecoder.decode(new byte[]{},31));
        // The comparison is on text, so a real string value equal to the null marker is also
        // cleared. The same pattern repeats for each string field below.
        if(JSONObject.NULL.toString().equals(template.mOriginJString)){
        template.mOriginJString="";
        }
        // optLong and optInt return 0 when the key is missing or the value cannot be coerced to a
        // number. optBoolean returns false in those cases.
        template.posId=json.optLong(ByteStringDecoder.decode(new byte[]{},99));
        template.adStyle=json.optInt(ByteStringDecoder.decode(new byte[]{},118));
        template.type=json.optInt(ByteStringDecoder.decode(new byte[]{},182));
        template.subType=json.optInt(StringDecoder.decode(new byte[]{},232));
        template.defaultType=json.optInt(ByteStringDecoder.decode(new byte[]{},251));
        template.contentType=json.optInt(StringDecoder.decode(new byte[]{},151));
        // The list is replaced before the array is read, so a missing or non-array value leaves an
        // empty list and never null.
        template.adInfoList=new ArrayList<>();
        // Each element becomes one new AdInfo, added in array order. Three elements give a list of
        // size three, whatever each element holds.
        JSONArray infoList=json.optJSONArray(StringDecoder.decode(new byte[]{},44));
        if(infoList!=null){
        for(int i=0;
        i<infoList.length();
        ++i){
        // optJSONObject returns null for an element that is not an object, and that null is what
        // AdInfo.parseJson receives.
        AdInfo adInfo=new AdInfo();
        adInfo.parseJson(infoList.optJSONObject(i));
        template.adInfoList.add(adInfo);
        }
        }
        template.impAdExtra=json.optString(ByteStringDecoder.decode(new byte[]{},30));
        if(JSONObject.NULL.toString().equals(template.impAdExtra)){
        template.impAdExtra="";
        }
        template.llsid=json.optLong(ByteStringDecoder.decode(new byte[]{},246));
        template.mIsFromContent=json.optBoolean(ByteStringDecoder.decode(new byte[]{},165));
        template.extra=json.optString(ByteStringDecoder.decode(new byte[]{},150));
        if(JSONObject.NULL.toString().equals(template.extra)){
        template.extra="";
        }
        template.mUniqueId=json.optString(StringDecoder.decode(new byte[]{},77));
        if(JSONObject.NULL.toString().equals(template.mUniqueId)){
        template.mUniqueId="";
        }
        template.mBidEcpm=json.optLong(ByteStringDecoder.decode(new byte[]{},25));
        // The scene, player status, page info, status info and pre-cache config are built even
        // when their key is absent. Each one's own parseJson is then given the possibly null
        // result of optJSONObject.
        template.mAdScene=new SceneImpl();
        template.mAdScene.parseJson(json.optJSONObject(ByteStringDecoder.decode(new byte[]{},114)));
        template.realShowType=json.optInt(ByteStringDecoder.decode(new byte[]{},214));
        template.mInitVoiceStatus=json.optInt(ByteStringDecoder.decode(new byte[]{},204));
        template.mMediaPlayerType=json.optInt(StringDecoder.decode(new byte[]{},247));
        template.mVideoPlayerStatus=new VideoPlayerStatus();
        template.mVideoPlayerStatus.parseJson(json.optJSONObject(ByteStringDecoder.decode(new byte[]{},90)));
        // Unlike the plain reads, these two longs fall back to a value parsed from a decoded
        // string. new Long throws NumberFormatException if that text is not a valid long, and the
        // parse repeats on every read.
        template.mOutClickTimeParam=json.optLong(ByteStringDecoder.decode(new byte[]{},127),new Long(ByteStringDecoder.decode(new byte[]{},28)).longValue());
        template.mVisibleTimeParam=json.optLong(ByteStringDecoder.decode(new byte[]{},39),new Long(StringDecoder.decode(new byte[]{},45)).longValue());
        template.mIsLeftSlipStatus=json.optInt(ByteStringDecoder.decode(new byte[]{},50));
        template.mPhotoResponseType=json.optInt(ByteStringDecoder.decode(new byte[]{},118));
        template.mPageInfo=new PageInfo();
        template.mPageInfo.parseJson(json.optJSONObject(ByteStringDecoder.decode(new byte[]{},154)));
        // new Boolean(String) gives true only for the text "true", ignoring case, and false for
        // anything else. So this fallback cannot throw, and the same holds for fromCache.
        template.mIsForceJumpLandingPage=json.optBoolean(StringDecoder.decode(new byte[]{},199),new Boolean(StringDecoder.decode(new byte[]{},188)).booleanValue());
        template.mIsAudioEnable=json.optBoolean(StringDecoder.decode(new byte[]{},35));
        template.mRewardVerifyCalled=json.optBoolean(StringDecoder.decode(new byte[]{},209));
        template.isWebViewDownload=json.optBoolean(ByteStringDecoder.decode(new byte[]{},244));
        template.watched=json.optBoolean(ByteStringDecoder.decode(new byte[]{},136));
        template.swipeAngle=json.optInt(StringDecoder.decode(new byte[]{},225));
        template.converted=json.optBoolean(StringDecoder.decode(new byte[]{},57));
        template.fromCache=json.optBoolean(StringDecoder.decode(new byte[]{},91),new Boolean(ByteStringDecoder.decode(new byte[]{},238)).booleanValue());
        template.requestStartTime=json.optLong(StringDecoder.decode(new byte[]{},114));
        template.loadDataTime=json.optLong(StringDecoder.decode(new byte[]{},221));
        template.showStartTime=json.optLong(ByteStringDecoder.decode(new byte[]{},41));
        template.addStartTime=json.optLong(ByteStringDecoder.decode(new byte[]{},221));
        template.showTime=json.optLong(StringDecoder.decode(new byte[]{},156));
        template.notNetworkRequest=json.optBoolean(ByteStringDecoder.decode(new byte[]{},221));
        template.downloadDuration=json.optLong(ByteStringDecoder.decode(new byte[]{},139));
        template.adLoadTotalTime=json.optLong(StringDecoder.decode(new byte[]{},172));
        template.adShowStartTimeStamp=json.optLong(ByteStringDecoder.decode(new byte[]{},7));
        template.mAdStatusInfo=new AdStatusInfo();
        template.mAdStatusInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{},0)));
        template.adVideoPreCacheConfig=new AdVideoPreCacheConfig();
        template.adVideoPreCacheConfig.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{},63)));
        template.isNativeRewardPreview=json.optBoolean(StringDecoder.decode(new byte[]{},184));
        template.mInstallApkFromSDK=json.optBoolean(StringDecoder.decode(new byte[]{},244));
        template.mInstallApkFormUser=json.optBoolean(ByteStringDecoder.decode(new byte[]{},86));
        template.mClickOpenAppStore=json.optBoolean(ByteStringDecoder.decode(new byte[]{},63));
        template.mDataLoadTraceElement=json.optString(ByteStringDecoder.decode(new byte[]{},77));
        if(JSONObject.NULL.toString().equals(template.mDataLoadTraceElement)){
        template.mDataLoadTraceElement="";
        }
        template.mDataCacheTraceElement=json.optString(ByteStringDecoder.decode(new byte[]{},95));
        if(JSONObject.NULL.toString().equals(template.mDataCacheTraceElement)){
        template.mDataCacheTraceElement="";
        }
        // new Integer throws NumberFormatException if the decoded fallback text is not an integer.
        // That would abort the read after every other field has already been assigned.
        template.downLoadType=json.optInt(StringDecoder.decode(new byte[]{},127),new Integer(StringDecoder.decode(new byte[]{},116)).intValue());
        }

/**
 * Most fields are written only when they differ from what readTemplate would produce for a missing
 * key. For example, posId 0 is skipped and reads back as 0 through optLong.
 */
private static JSONObject writeTemplate(AdTemplate template,JSONObject json){
        // With a null target a new object is created and returned. Otherwise the caller's object
        // is filled and returned, keeping any keys it already had.
        if(json==null){
        json=new JSONObject();
        }
        // Null and empty strings are both skipped. Either one reads back as an empty string, so
        // the result is the same after a round trip, except that null becomes an empty string.
        if(template.mOriginJString!=null&&!template.mOriginJString.equals("")){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},93),template.mOriginJString);
        }
        // Numeric fields use the same rule: zero is left out because a missing key reads back as
        // zero.
        if(template.posId!=0L){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},160),template.posId);
        }
        if(template.adStyle!=0){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},36),template.adStyle);
        }
        if(template.type!=0){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},143),template.type);
        }
        if(template.subType!=0){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},88),template.subType);
        }
        if(template.defaultType!=0){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},181),template.defaultType);
        }
        if(template.contentType!=0){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},181),template.contentType);
        }
        // The list, like the nested models below, is written with no default check. The JsonUtils
        // helpers receive it as is.
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},196),template.adInfoList);
        if(template.impAdExtra!=null&&!template.impAdExtra.equals("")){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},213),template.impAdExtra);
        }
        if(template.llsid!=0L){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},245),template.llsid);
        }
        if(template.mIsFromContent){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},189),template.mIsFromContent);
        }
        if(template.extra!=null&&!template.extra.equals("")){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},140),template.extra);
        }
        if(template.mUniqueId!=null&&!template.mUniqueId.equals("")){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},75),template.mUniqueId);
        }
        if(template.mBidEcpm!=0L){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},237),template.mBidEcpm);
        }
        // Nested models go through putJsonModel rather than putValue, matching the nested
        // parseJson calls on the read side.
        JsonUtils.putJsonModel(json,StringDecoder.decode(new byte[]{},44),template.mAdScene);
        if(template.realShowType!=0){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},113),template.realShowType);
        }
        if(template.mInitVoiceStatus!=0){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},36),template.mInitVoiceStatus);
        }
        if(template.mMediaPlayerType!=0){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},224),template.mMediaPlayerType);
        }
        JsonUtils.putJsonModel(json,StringDecoder.decode(new byte[]{},73),template.mVideoPlayerStatus);
        // These two are always written because their read side has a non-zero fallback. Leaving
        // out a stored 0 would let that fallback replace it on the next read.
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},168),template.mOutClickTimeParam);
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},200),template.mVisibleTimeParam);
        if(template.mIsLeftSlipStatus!=0){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},12),template.mIsLeftSlipStatus);
        }
        if(template.mPhotoResponseType!=0){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},150),template.mPhotoResponseType);
        }
        JsonUtils.putJsonModel(json,ByteStringDecoder.decode(new byte[]{},7),template.mPageInfo);
        // Written even when false for the same reason: its read uses a decoded fallback rather
        // than false, so omission might not round-trip.
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},218),template.mIsForceJumpLandingPage);
        if(template.mIsAudioEnable){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},128),template.mIsAudioEnable);
        }
        if(template.mRewardVerifyCalled){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},6),template.mRewardVerifyCalled);
        }
        if(template.isWebViewDownload){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},108),template.isWebViewDownload);
        }
        if(template.watched){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},51),template.watched);
        }
        if(template.swipeAngle!=0){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},137),template.swipeAngle);
        }
        if(template.converted){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},218),template.converted);
        }
        // Always written, because fromCache also reads with a decoded fallback rather than the
        // plain default of false.
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},247),template.fromCache);
        if(template.requestStartTime!=0L){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},49),template.requestStartTime);
        }
        if(template.loadDataTime!=0L){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},35),template.loadDataTime);
        }
        if(template.showStartTime!=0L){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},73),template.showStartTime);
        }
        if(template.addStartTime!=0L){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},55),template.addStartTime);
        }
        if(template.showTime!=0L){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},166),template.showTime);
        }
        if(template.notNetworkRequest){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},6),template.notNetworkRequest);
        }
        if(template.downloadDuration!=0L){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},252),template.downloadDuration);
        }
        if(template.adLoadTotalTime!=0L){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},132),template.adLoadTotalTime);
        }
        if(template.adShowStartTimeStamp!=0L){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},226),template.adShowStartTimeStamp);
        }
        JsonUtils.putJsonModel(json,StringDecoder.decode(new byte[]{},120),template.mAdStatusInfo);
        JsonUtils.putJsonModel(json,ByteStringDecoder.decode(new byte[]{},9),template.adVideoPreCacheConfig);
        if(template.isNativeRewardPreview){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},237),template.isNativeRewardPreview);
        }
        if(template.mInstallApkFromSDK){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},223),template.mInstallApkFromSDK);
        }
        if(template.mInstallApkFormUser){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},93),template.mInstallApkFormUser);
        }
        if(template.mClickOpenAppStore){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},251),template.mClickOpenAppStore);
        }
        if(template.mDataLoadTraceElement!=null&&!template.mDataLoadTraceElement.equals("")){
        JsonUtils.putValue(json,ByteStringDecoder.decode(new byte[]{},159),template.mDataLoadTraceElement);
        }
        if(template.mDataCacheTraceElement!=null&&!template.mDataCacheTraceElement.equals("")){
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},237),template.mDataCacheTraceElement);
        }
        // Always written, because downLoadType reads with a parsed integer fallback. A stored 0
        // left out would come back as that fallback instead.
        JsonUtils.putValue(json,StringDecoder.decode(new byte[]{},41),template.downLoadType);
        // The caller's object comes back if one was supplied, otherwise the one created above.
        return json;
        }
        }
