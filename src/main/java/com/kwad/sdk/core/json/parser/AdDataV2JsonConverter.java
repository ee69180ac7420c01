/*
 * Converts an AdMatrixInfo.AdDataV2 model to and from an org.json object, acting as the JsonParser
 * for that model type. parseJson and toJson only cast the generic JsonModel and pass it to two
 * static helpers, so the class keeps no state and one instance can serve any number of models.
 * Reading builds a list of TemplateData from one JSON array, then gives each template and card
 * field a new model object filled from its own nested JSON object. Writing goes the other way: it
 * puts the list and each field's model under a key produced by a decoder call, into the caller's
 * object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.strings.codec.TextDecoder;
import com.text.strings.codec.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdDataV2JsonConverter implements JsonParser {

   /**
    * Passing any JsonModel that is not an AdDataV2 fails with a ClassCastException before any
    * field is touched.
    */
   @Override
   public final void parseJson(JsonModel json, JSONObject jsonObject) {
      parseAdDataV2((AdMatrixInfo.AdDataV2) json, jsonObject);
   }

   /**
    * Uses the same cast as parseJson. The result is whatever buildAdDataV2Json returns, which is
    * the argument itself when it is non-null.
    */
   @Override
   public final JSONObject toJson(JsonModel json, JSONObject jsonObject) {
      return buildAdDataV2Json((AdMatrixInfo.AdDataV2) json, jsonObject);
   }

   /**
    * Fills dataV2 in place from jsonObject and returns nothing, so the model is the output. Each
    * field is overwritten with a new instance rather than updated, so values left from an earlier
    * parse of the same model are dropped, not merged.
    */
   private static void parseAdDataV2(AdMatrixInfo.AdDataV2 dataV2, JSONObject jsonObject) {
      // A null source leaves every field of dataV2 as it was, including any nulls, so callers
      // cannot assume the fields were set after this returns.
      if (jsonObject == null) {
         return;
      }
      // The list is replaced before the array is looked up, so a missing or non-array entry gives
      // an empty list rather than null or the previous list.
      dataV2.templateDataList = new ArrayList<>();
      // optJSONArray returns null both when the key is absent and when its value is not an array,
      // and the null check below covers both cases.
      JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, 240));
      if (jsonArray != null) {
         // Builds one TemplateData per array slot, in array order: an array of three entries gives
         // a list of three items at indices 0, 1 and 2. A slot that is not a JSON object makes
         // optJSONObject return null, and the item built from it is still added, so the list
         // length always equals the array length.
         for (int i = 0; i < jsonArray.length(); i++) {
            AdMatrixInfo.TemplateData templateData = new AdMatrixInfo.TemplateData();
            templateData.parseJson(jsonArray.optJSONObject(i));
            dataV2.templateDataList.add(templateData);
         }
      }
      // From here each field follows one pattern: assign a new model, then let it parse its nested
      // object. optJSONObject yields null for an absent key or a non-object value, and the new
      // model receives that null. So after a non-null parse every field holds an object, even when
      // its key was missing.
      dataV2.bottomBannerInfo = new AdMatrixInfo.BottomBannerInfo();
      dataV2.bottomBannerInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 162)));
      dataV2.actionBarInfo = new AdMatrixInfo.ActionBarInfoNew();
      dataV2.actionBarInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 23)));
      dataV2.aggregationCardInfo = new AdMatrixInfo.AggregationCardInfo();
      dataV2.aggregationCardInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 82)));
      dataV2.halfCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
      dataV2.halfCardInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 77)));
      dataV2.endCardInfo = new AdMatrixInfo.EndCardInfo();
      dataV2.endCardInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 194)));
      dataV2.interstitialCardInfo = new AdMatrixInfo.InterstitialCardInfo();
      dataV2.interstitialCardInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 246)));
      // feedInfo and the two adUnionFeedLive fields below share the FeedInfo type, but each gets
      // its own instance and its own lookup, so changing one does not affect the others.
      dataV2.feedInfo = new AdMatrixInfo.FeedInfo();
      dataV2.feedInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 109)));
      dataV2.feedTKCardInfo = new AdMatrixInfo.FeedTKInfo();
      dataV2.feedTKCardInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 117)));
      dataV2.drawTKCardInfo = new AdMatrixInfo.DrawTKInfo();
      dataV2.drawTKCardInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 155)));
      dataV2.adUnionFeedLiveMediaInfo = new AdMatrixInfo.FeedInfo();
      dataV2.adUnionFeedLiveMediaInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 122)));
      dataV2.adUnionFeedLiveTemplateInfo = new AdMatrixInfo.FeedInfo();
      dataV2.adUnionFeedLiveTemplateInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 242)));
      dataV2.nativeAdInfo = new AdMatrixInfo.NativeMatrixAdInfo();
      dataV2.nativeAdInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 65)));
      // Many fields, this one included, use the plain BaseMatrixTemplate type and differ only in
      // the key they read.
      dataV2.complianceCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
      dataV2.complianceCardInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 254)));
      dataV2.downloadConfirmCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
      dataV2.downloadConfirmCardInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 6)));
      dataV2.splashInfo = new AdMatrixInfo.SplashInfo();
      dataV2.splashInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 149)));
      dataV2.neoVideoInfo = new AdMatrixInfo.NeoVideoInfo();
      dataV2.neoVideoInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 133)));
      dataV2.fullScreenInfo = new AdMatrixInfo.FullScreenInfo();
      dataV2.fullScreenInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 255)));
      dataV2.middleTKCardInfo = new AdMatrixInfo.BaseMatrixTemplate();
      dataV2.middleTKCardInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 9)));
      dataV2.actionBarTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
      dataV2.actionBarTKInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 249)));
      dataV2.topBarTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
      dataV2.topBarTKInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 55)));
      dataV2.splashPlayCardTKInfo = new AdMatrixInfo.SplashPlayCardTKInfo();
      dataV2.splashPlayCardTKInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 157)));
      dataV2.splashEndCardTKInfo = new AdMatrixInfo.SplashEndCardTKInfo();
      dataV2.splashEndCardTKInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 152)));
      dataV2.topFloorTKInfo = new AdMatrixInfo.TopFloorTKInfo();
      dataV2.topFloorTKInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 19)));
      dataV2.activityMiddlePageInfo = new AdMatrixInfo.ActivityMiddlePageInfo();
      dataV2.activityMiddlePageInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 207)));
      dataV2.bannerTKInfo = new AdMatrixInfo.AdBannerTKInfo();
      dataV2.bannerTKInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 103)));
      dataV2.confirmTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
      dataV2.confirmTKInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 193)));
      dataV2.playendTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
      dataV2.playendTKInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 75)));
      dataV2.activityTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
      dataV2.activityTKInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 109)));
      dataV2.neoTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
      dataV2.neoTKInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 19)));
      // No step reads another field's result, so steps can be reordered or added without affecting
      // the rest, as long as each keeps its own key lookup.
      dataV2.rewardVideoInteractInfo = new AdMatrixInfo.RewardVideoInteractInfo();
      dataV2.rewardVideoInteractInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 24)));
      dataV2.rewardVideoTaskInfo = new AdMatrixInfo.RewardVideoTaskInfo();
      dataV2.rewardVideoTaskInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 150)));
      dataV2.rewardWebTaskCloseInfo = new AdMatrixInfo.RewardWebTaskCloseInfo();
      dataV2.rewardWebTaskCloseInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 137)));
      dataV2.merchantLiveReservationInfo = new AdMatrixInfo.MerchantLiveReservationInfo();
      dataV2.merchantLiveReservationInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 238)));
      dataV2.pushTKInfo = new AdMatrixInfo.PushTKInfo();
      dataV2.pushTKInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 208)));
      dataV2.splashActionBarInfo = new AdMatrixInfo.BaseMatrixTemplate();
      dataV2.splashActionBarInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 203)));
      dataV2.videoLiveTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
      dataV2.videoLiveTKInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 20)));
      dataV2.preLandingPageTKInfo = new AdMatrixInfo.PreLandingPageTKInfo();
      dataV2.preLandingPageTKInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 56)));
      dataV2.installedActivateInfo = new AdMatrixInfo.InstalledActivateInfo();
      dataV2.installedActivateInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 57)));
      dataV2.videoImageTKInfo = new AdMatrixInfo.BaseMatrixTemplate();
      dataV2.videoImageTKInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 65)));
      // The last two fields follow the same pattern. A new field needs both an assignment here and
      // a matching put in buildAdDataV2Json, or it will be read but never written back.
      dataV2.dynamicAdStyleInfo = new AdMatrixInfo.DynamicAdStyleInfo();
      dataV2.dynamicAdStyleInfo.parseJson(jsonObject.optJSONObject(TextDecoder.decode(new byte[]{}, 110)));
      dataV2.styleComponentInfo = new AdMatrixInfo.StyleComponentInfo();
      dataV2.styleComponentInfo.parseJson(jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, 207)));
   }

   /**
    * Writes dataV2 into jsonObject and returns it, so a caller's object is filled in place when
    * one is given.
    */
   private static JSONObject buildAdDataV2Json(AdMatrixInfo.AdDataV2 dataV2, JSONObject jsonObject) {
      // A null target is replaced by a new JSONObject, so the result is never null.
      if (jsonObject == null) {
         jsonObject = new JSONObject();
      }
      // The list goes through putValue while every other field goes through putModel. How each
      // treats a null list or model is decided inside JsonUtils.
      JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 58), dataV2.templateDataList);
      // Each key comes from its own decoder call, whose arguments differ from those in
      // parseAdDataV2. A key change must therefore be made on both sides to keep reading and
      // writing in step.
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 131), dataV2.bottomBannerInfo);
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 35), dataV2.actionBarInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 250), dataV2.aggregationCardInfo);
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 198), dataV2.halfCardInfo);
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 201), dataV2.endCardInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 219), dataV2.interstitialCardInfo);
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 72), dataV2.feedInfo);
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 196), dataV2.feedTKCardInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 88), dataV2.drawTKCardInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 207), dataV2.adUnionFeedLiveMediaInfo);
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 119), dataV2.adUnionFeedLiveTemplateInfo);
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 156), dataV2.nativeAdInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 246), dataV2.complianceCardInfo);
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 186), dataV2.downloadConfirmCardInfo);
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 151), dataV2.splashInfo);
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 65), dataV2.neoVideoInfo);
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 254), dataV2.fullScreenInfo);
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 33), dataV2.middleTKCardInfo);
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 135), dataV2.actionBarTKInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 117), dataV2.topBarTKInfo);
      // The puts follow the same field order as the parse steps. For distinct keys, a later put
      // does not disturb an earlier one, so the order does not change the result.
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 131), dataV2.splashPlayCardTKInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 77), dataV2.splashEndCardTKInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 207), dataV2.topFloorTKInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 83), dataV2.activityMiddlePageInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 201), dataV2.bannerTKInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 93), dataV2.confirmTKInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 147), dataV2.playendTKInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 232), dataV2.activityTKInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 88), dataV2.neoTKInfo);
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 74), dataV2.rewardVideoInteractInfo);
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 132), dataV2.rewardVideoTaskInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 255), dataV2.rewardWebTaskCloseInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 44), dataV2.merchantLiveReservationInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 23), dataV2.pushTKInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 180), dataV2.splashActionBarInfo);
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 206), dataV2.videoLiveTKInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 236), dataV2.preLandingPageTKInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 205), dataV2.installedActivateInfo);
      JsonUtils.putModel(jsonObject, StringDecoder.decode(new byte[]{}, 9), dataV2.videoImageTKInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 221), dataV2.dynamicAdStyleInfo);
      JsonUtils.putModel(jsonObject, TextDecoder.decode(new byte[]{}, 234), dataV2.styleComponentInfo);
      // This is the same object that was passed in when it was non-null, so a caller that ignores
      // the return value still sees the written fields.
      return jsonObject;
   }
}
