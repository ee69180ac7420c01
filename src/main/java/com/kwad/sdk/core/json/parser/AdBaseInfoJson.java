/*
 * Moves an ad's base-info model to and from an org.json object, field by field. parseJson reads
 * each field from the incoming object with the opt* getters, and toJson writes the fields back
 * through JsonUtils. Every key is produced at run time by a StringDecoder or ByteStringDecoder
 * call rather than written as a literal. toJson skips most fields left at their type default
 * (zero, false, null or empty text). The cache settings, the image list, the nested models and the
 * AB parameters are always written.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.ABParams;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.shield.strings.codec.StringDecoder;

import java.util.ArrayList;

import guard.runtime.text.codec.bytes.ByteStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdBaseInfoJson implements JsonParser {
   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // The cast assumes the caller passes an AdInfo.AdBaseInfo; any other JsonModel fails here
      // with a ClassCastException before any field is read.
      parseAdBaseInfo((AdInfo.AdBaseInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      // Same cast contract as parseJson. The returned object is either the one passed in, now
      // filled, or a new one when null was passed.
      return toAdBaseJson((AdInfo.AdBaseInfo)model, json);
   }

   /**
    * Overwrites fields of info in place and returns nothing. When json is null the whole body is
    * skipped, so info keeps whatever values it already had rather than being reset.
    */
   private static void parseAdBaseInfo(AdInfo.AdBaseInfo info, JSONObject json) {
      if (json != null) {
         // optLong and optInt return 0 for a missing or non-numeric key. That is the same value
         // toJson treats as absent, so a field missing from the input stays missing on the way
         // back out.
         info.creativeId = json.optLong(StringDecoder.decode(new byte[]{}, 148));
         info.adSourceType = json.optInt(ByteStringDecoder.decode(new byte[]{}, 178));
         info.liveStreamId = json.optString(ByteStringDecoder.decode(new byte[]{}, 234));
         // org.json's optString turns a JSON null into the four-letter text of JSONObject.NULL.
         // This check folds that back to the empty string so callers see "" for both missing and
         // null keys. A real string value spelled the same way is folded too.
         if (JSONObject.NULL.toString().equals(info.liveStreamId)) {
            info.liveStreamId = "";
         }

         info.roiType = json.optInt(StringDecoder.decode(new byte[]{}, 228));
         info.liveDisplayWatchingCount = json.optLong(ByteStringDecoder.decode(new byte[]{}, 255));
         info.universeLiveType = json.optInt(StringDecoder.decode(new byte[]{}, 129));
         info.viewCount = json.optLong(StringDecoder.decode(new byte[]{}, 238));
         info.sdkExtraData = json.optString(StringDecoder.decode(new byte[]{}, 193));
         // The same null-to-empty folding is repeated after every optString in this method. A new
         // string field should follow the pattern, so that toJson's empty check drops it
         // consistently.
         if (JSONObject.NULL.toString().equals(info.sdkExtraData)) {
            info.sdkExtraData = "";
         }

         info.adDescription = json.optString(ByteStringDecoder.decode(new byte[]{}, 189));
         if (JSONObject.NULL.toString().equals(info.adDescription)) {
            info.adDescription = "";
         }

         info.installAppLabel = json.optString(StringDecoder.decode(new byte[]{}, 79));
         if (JSONObject.NULL.toString().equals(info.installAppLabel)) {
            info.installAppLabel = "";
         }

         info.openAppLabel = json.optString(StringDecoder.decode(new byte[]{}, 34));
         if (JSONObject.NULL.toString().equals(info.openAppLabel)) {
            info.openAppLabel = "";
         }

         info.adMarkIcon = json.optString(StringDecoder.decode(new byte[]{}, 169));
         if (JSONObject.NULL.toString().equals(info.adMarkIcon)) {
            info.adMarkIcon = "";
         }

         info.adGrayMarkIcon = json.optString(StringDecoder.decode(new byte[]{}, 145));
         if (JSONObject.NULL.toString().equals(info.adGrayMarkIcon)) {
            info.adGrayMarkIcon = "";
         }

         info.adSourceDescription = json.optString(StringDecoder.decode(new byte[]{}, 212));
         if (JSONObject.NULL.toString().equals(info.adSourceDescription)) {
            info.adSourceDescription = "";
         }

         // Numeric fields such as this one get no folding step, because optInt already yields 0
         // for JSON null.
         info.adOperationType = json.optInt(ByteStringDecoder.decode(new byte[]{}, 37));
         info.adActionDescription = json.optString(StringDecoder.decode(new byte[]{}, 174));
         if (JSONObject.NULL.toString().equals(info.adActionDescription)) {
            info.adActionDescription = "";
         }

         info.adActionBarColor = json.optString(ByteStringDecoder.decode(new byte[]{}, 225));
         if (JSONObject.NULL.toString().equals(info.adActionBarColor)) {
            info.adActionBarColor = "";
         }

         info.adShowDuration = json.optInt(StringDecoder.decode(new byte[]{}, 238));
         info.appName = json.optString(StringDecoder.decode(new byte[]{}, 247));
         if (JSONObject.NULL.toString().equals(info.appName)) {
            info.appName = "";
         }

         info.realAppName = json.optString(ByteStringDecoder.decode(new byte[]{}, 100));
         if (JSONObject.NULL.toString().equals(info.realAppName)) {
            info.realAppName = "";
         }

         info.appIconUrl = json.optString(StringDecoder.decode(new byte[]{}, 79));
         if (JSONObject.NULL.toString().equals(info.appIconUrl)) {
            info.appIconUrl = "";
         }

         info.appPackageName = json.optString(ByteStringDecoder.decode(new byte[]{}, 65));
         if (JSONObject.NULL.toString().equals(info.appPackageName)) {
            info.appPackageName = "";
         }

         info.appScore = json.optInt(StringDecoder.decode(new byte[]{}, 9));
         info.appDownloadCountDesc = json.optString(StringDecoder.decode(new byte[]{}, 199));
         if (JSONObject.NULL.toString().equals(info.appDownloadCountDesc)) {
            info.appDownloadCountDesc = "";
         }

         info.appCategory = json.optString(StringDecoder.decode(new byte[]{}, 174));
         if (JSONObject.NULL.toString().equals(info.appCategory)) {
            info.appCategory = "";
         }

         info.appVersion = json.optString(StringDecoder.decode(new byte[]{}, 90));
         if (JSONObject.NULL.toString().equals(info.appVersion)) {
            info.appVersion = "";
         }

         info.corporationName = json.optString(StringDecoder.decode(new byte[]{}, 147));
         if (JSONObject.NULL.toString().equals(info.corporationName)) {
            info.corporationName = "";
         }

         info.packageSize = json.optLong(StringDecoder.decode(new byte[]{}, 80));
         // A fresh list is assigned on every parse, so repeated parses never accumulate URLs, and
         // the field is non-null even when the key is missing.
         info.appImageUrl = new ArrayList<>();
         JSONArray imageUrls = json.optJSONArray(StringDecoder.decode(new byte[]{}, 11));
         if (imageUrls != null) {
            // Each element is cast straight to String, so the array is expected to hold only
            // string entries; a number or nested object at any index would throw
            // ClassCastException partway through the loop.
            for(int i = 0; i < imageUrls.length(); ++i) {
               info.appImageUrl.add((String) imageUrls.opt(i));
            }
         }

         // A new MaterialSize is created before parsing, so appImageSize is non-null after parse
         // whatever the input holds. The optJSONObject result passed to it is null when the key is
         // missing.
         info.appImageSize = new AdInfo.MaterialSize();
         info.appImageSize.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 190)));
         info.appDescription = json.optString(ByteStringDecoder.decode(new byte[]{}, 9));
         if (JSONObject.NULL.toString().equals(info.appDescription)) {
            info.appDescription = "";
         }

         info.enableSkipAd = json.optInt(StringDecoder.decode(new byte[]{}, 212));
         // Unlike the other numeric reads, the four cache settings use an explicit fallback. Each
         // fallback is parsed from a decoded string on every call, so a missing key yields that
         // parsed default instead of 0.
         info.adCacheSwitch = json.optInt(StringDecoder.decode(new byte[]{}, 101), Integer.valueOf(StringDecoder.decode(new byte[]{}, 245)));
         info.adCacheSecond = json.optLong(StringDecoder.decode(new byte[]{}, 70), Long.valueOf(ByteStringDecoder.decode(new byte[]{}, 72)));
         info.adCacheStrategy = json.optInt(ByteStringDecoder.decode(new byte[]{}, 82), Integer.valueOf(StringDecoder.decode(new byte[]{}, 5)));
         info.adCacheSize = json.optInt(ByteStringDecoder.decode(new byte[]{}, 123), Integer.valueOf(ByteStringDecoder.decode(new byte[]{}, 64)));
         info.adRolloutSize = json.optInt(StringDecoder.decode(new byte[]{}, 105));
         info.skipSecond = json.optInt(StringDecoder.decode(new byte[]{}, 28));
         info.ecpm = json.optInt(StringDecoder.decode(new byte[]{}, 178));
         info.videoPlayedNS = json.optString(ByteStringDecoder.decode(new byte[]{}, 190));
         if (JSONObject.NULL.toString().equals(info.videoPlayedNS)) {
            info.videoPlayedNS = "";
         }

         info.videoPlayedNSConfig = json.optString(StringDecoder.decode(new byte[]{}, 68));
         if (JSONObject.NULL.toString().equals(info.videoPlayedNSConfig)) {
            info.videoPlayedNSConfig = "";
         }

         info.productName = json.optString(ByteStringDecoder.decode(new byte[]{}, 185));
         if (JSONObject.NULL.toString().equals(info.productName)) {
            info.productName = "";
         }

         // ABParams is created before the try block, so mABParams is never null after a parse,
         // even when the nested parse below fails.
         info.mABParams = new ABParams();

         try {
            // The AB parameters arrive as a string holding JSON, not as a nested object, so the
            // string is parsed a second time. When the key is missing, optString gives "", which
            // makes the JSONObject constructor throw; the catch below swallows that and any other
            // error.
            JSONObject abJson = new JSONObject(json.optString(StringDecoder.decode(new byte[]{}, 67)));
            // A failure inside ABParams.parseJson is also caught, so mABParams may be left partly
            // filled rather than at its defaults.
            info.mABParams.parseJson(abJson);
         } catch (Exception e) {
         }

         info.showUrl = json.optString(ByteStringDecoder.decode(new byte[]{}, 5));
         if (JSONObject.NULL.toString().equals(info.showUrl)) {
            info.showUrl = "";
         }

         info.clickUrl = json.optString(StringDecoder.decode(new byte[]{}, 153));
         if (JSONObject.NULL.toString().equals(info.clickUrl)) {
            info.clickUrl = "";
         }

         info.convUrl = json.optString(StringDecoder.decode(new byte[]{}, 181));
         if (JSONObject.NULL.toString().equals(info.convUrl)) {
            info.convUrl = "";
         }

         info.adAttributeType = json.optInt(StringDecoder.decode(new byte[]{}, 83));
         // As with appImageSize, the H5Config is always created first, so apiExpParam is non-null
         // after parse even when its key is missing.
         info.apiExpParam = new AdInfo.H5Config();
         info.apiExpParam.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 169)));
         info.taskType = json.optInt(ByteStringDecoder.decode(new byte[]{}, 202));
         info.campaignType = json.optInt(ByteStringDecoder.decode(new byte[]{}, 115));
         info.itemType = json.optInt(ByteStringDecoder.decode(new byte[]{}, 248));
         info.industryFirstLevelId = json.optInt(ByteStringDecoder.decode(new byte[]{}, 57));
         // optBoolean returns false for a missing key, which matches toJson writing these flags
         // only when true.
         info.extraClickReward = json.optBoolean(ByteStringDecoder.decode(new byte[]{}, 191));
         info.enableClientProofreadTime = json.optBoolean(ByteStringDecoder.decode(new byte[]{}, 149));
      }

   }

   /**
    * Fills json in place and returns it, creating a new object only when null is passed. Keys
    * already in a supplied object survive unless a written field replaces them.
    */
   private static JSONObject toAdBaseJson(AdInfo.AdBaseInfo info, JSONObject json) {
      if (json == null) {
         json = new JSONObject();
      }

      // Zero counts as "not set", so a real value of 0 is never written. Reading the output back
      // gives 0 again through optLong's default, so the round trip still holds.
      if (info.creativeId != 0L) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 198), info.creativeId);
      }

      if (info.adSourceType != 0) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 42), info.adSourceType);
      }

      // Strings are written only when non-null and non-empty. Parse maps missing and JSON-null
      // keys to "", so those values are omitted here instead of being written as empty strings.
      if (info.liveStreamId != null && !info.liveStreamId.equals("")) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 177), info.liveStreamId);
      }

      if (info.roiType != 0) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 191), info.roiType);
      }

      if (info.liveDisplayWatchingCount != 0L) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 57), info.liveDisplayWatchingCount);
      }

      if (info.universeLiveType != 0) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 181), info.universeLiveType);
      }

      if (info.viewCount != 0L) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 37), info.viewCount);
      }

      if (info.sdkExtraData != null && !info.sdkExtraData.equals("")) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 51), info.sdkExtraData);
      }

      if (info.adDescription != null && !info.adDescription.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 142), info.adDescription);
      }

      if (info.installAppLabel != null && !info.installAppLabel.equals("")) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 150), info.installAppLabel);
      }

      if (info.openAppLabel != null && !info.openAppLabel.equals("")) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 74), info.openAppLabel);
      }

      if (info.adMarkIcon != null && !info.adMarkIcon.equals("")) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 121), info.adMarkIcon);
      }

      if (info.adGrayMarkIcon != null && !info.adGrayMarkIcon.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 62), info.adGrayMarkIcon);
      }

      if (info.adSourceDescription != null && !info.adSourceDescription.equals("")) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 7), info.adSourceDescription);
      }

      if (info.adOperationType != 0) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 232), info.adOperationType);
      }

      if (info.adActionDescription != null && !info.adActionDescription.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 115), info.adActionDescription);
      }

      if (info.adActionBarColor != null && !info.adActionBarColor.equals("")) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 100), info.adActionBarColor);
      }

      if (info.adShowDuration != 0) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 24), info.adShowDuration);
      }

      if (info.appName != null && !info.appName.equals("")) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 137), info.appName);
      }

      if (info.realAppName != null && !info.realAppName.equals("")) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 223), info.realAppName);
      }

      if (info.appIconUrl != null && !info.appIconUrl.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 188), info.appIconUrl);
      }

      if (info.appPackageName != null && !info.appPackageName.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 187), info.appPackageName);
      }

      if (info.appScore != 0) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 193), info.appScore);
      }

      if (info.appDownloadCountDesc != null && !info.appDownloadCountDesc.equals("")) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 83), info.appDownloadCountDesc);
      }

      if (info.appCategory != null && !info.appCategory.equals("")) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 117), info.appCategory);
      }

      if (info.appVersion != null && !info.appVersion.equals("")) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 175), info.appVersion);
      }

      if (info.corporationName != null && !info.corporationName.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 128), info.corporationName);
      }

      if (info.packageSize != 0L) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 255), info.packageSize);
      }

      // The image list is written without a null or empty check. After a parse it is always a
      // list, possibly empty; the code shown here does not reveal what JsonUtils does with a null
      // list set by other code.
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 75), info.appImageUrl);
      // The nested size model is handed to putModel unconditionally; its serialisation is left to
      // JsonUtils and MaterialSize.
      JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 222), info.appImageSize);
      if (info.appDescription != null && !info.appDescription.equals("")) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 69), info.appDescription);
      }

      if (info.enableSkipAd != 0) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 240), info.enableSkipAd);
      }

      // The four cache settings are written unconditionally, even at zero. Their parse-side
      // defaults need not be 0, so skipping zero could change their value on a round trip.
      JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 153), info.adCacheSwitch);
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 248), info.adCacheSecond);
      JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 174), info.adCacheStrategy);
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 254), info.adCacheSize);
      // Back to the zero-means-absent rule for the remaining numeric fields.
      if (info.adRolloutSize != 0) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 159), info.adRolloutSize);
      }

      if (info.skipSecond != 0) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 210), info.skipSecond);
      }

      if (info.ecpm != 0) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 242), info.ecpm);
      }

      if (info.videoPlayedNS != null && !info.videoPlayedNS.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 164), info.videoPlayedNS);
      }

      if (info.videoPlayedNSConfig != null && !info.videoPlayedNSConfig.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 79), info.videoPlayedNSConfig);
      }

      if (info.productName != null && !info.productName.equals("")) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 154), info.productName);
      }

      // The AB parameters are written as the string form of their JSON, mirroring the
      // string-then-parse read in parseAdBaseInfo. This dereferences mABParams, so it needs a
      // non-null value; parse always provides one.
      JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 50), info.mABParams.toJson().toString());
      if (info.showUrl != null && !info.showUrl.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 127), info.showUrl);
      }

      if (info.clickUrl != null && !info.clickUrl.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 162), info.clickUrl);
      }

      if (info.convUrl != null && !info.convUrl.equals("")) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 252), info.convUrl);
      }

      if (info.adAttributeType != 0) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 226), info.adAttributeType);
      }

      // The H5 config model is written unconditionally, like appImageSize, with its serialisation
      // left to JsonUtils.
      JsonUtils.putModel(json, StringDecoder.decode(new byte[]{}, 40), info.apiExpParam);
      if (info.taskType != 0) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 119), info.taskType);
      }

      if (info.campaignType != 0) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 187), info.campaignType);
      }

      if (info.itemType != 0) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 64), info.itemType);
      }

      if (info.industryFirstLevelId != 0) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 53), info.industryFirstLevelId);
      }

      // Boolean flags appear in the output only when true; false and missing both read back as
      // false through optBoolean.
      if (info.extraClickReward) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 9), info.extraClickReward);
      }

      if (info.enableClientProofreadTime) {
         JsonUtils.putValue(json, ByteStringDecoder.decode(new byte[]{}, 22), info.enableClientProofreadTime);
      }

      // The same object that was filled is returned, so callers that passed their own JSONObject
      // can ignore the return value.
      return json;
   }
}
