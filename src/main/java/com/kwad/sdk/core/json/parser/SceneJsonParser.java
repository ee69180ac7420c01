package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.internal.api.AdLabelImpl;
import com.kwad.sdk.internal.api.NativeAdExtraDataImpl;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.internal.api.SplashExtraDataImpl;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.codec.impl.StringDecoder;
import com.strings.cipher.core.StringCipher;

import org.json.JSONObject;

public final class SceneJsonParser implements JsonParser {
   @Override
   public final void parseJson(JsonModel model, JSONObject object) {
      parseScene((SceneImpl) model, object);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject object) {
      return buildScene((SceneImpl) model, object);
   }

   /**
    * With a null object the scene is left unchanged. Otherwise every field is overwritten, so a
    * key missing from the object resets its field to 0 or "" rather than keeping the older value.
    */
   private static void parseScene(SceneImpl scene, JSONObject object) {
      if (object != null) {
         // A fresh URLPackage replaces any existing one before parsing. optJSONObject returns null
         // when the key is missing or not an object, and that null is what the nested parseJson
         // receives.
         scene.urlPackage = new URLPackage();
         scene.urlPackage.parseJson(object.optJSONObject(StringCipher.decrypt(new byte[]{}, 75)));
         // optLong and optInt give 0 for a missing or non-numeric key.
         scene.posId = object.optLong(StringDecoder.decode(new byte[]{}, 51));
         scene.entryScene = object.optLong(StringCipher.decrypt(new byte[]{}, 186));
         scene.adNum = object.optInt(StringDecoder.decode(new byte[]{}, 239));
         scene.action = object.optInt(StringCipher.decrypt(new byte[]{}, 97));
         scene.width = object.optInt(StringDecoder.decode(new byte[]{}, 232));
         scene.height = object.optInt(StringCipher.decrypt(new byte[]{}, 61));
         scene.adStyle = object.optInt(StringCipher.decrypt(new byte[]{}, 11));
         scene.screenOrientation = object.optInt(StringDecoder.decode(new byte[]{}, 110));
         // AdLabelImpl, SplashExtraDataImpl and NativeAdExtraDataImpl follow the URL package
         // pattern: each is rebuilt before its nested object is parsed.
         scene.mKsAdLabel = new AdLabelImpl();
         scene.mKsAdLabel.parseJson(object.optJSONObject(StringCipher.decrypt(new byte[]{}, 163)));
         scene.splashExtraData = new SplashExtraDataImpl();
         scene.splashExtraData.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, 99)));
         scene.nativeAdExtraData = new NativeAdExtraDataImpl();
         scene.nativeAdExtraData.parseJson(object.optJSONObject(StringDecoder.decode(new byte[]{}, 60)));
         scene.promoteId = object.optString(StringDecoder.decode(new byte[]{}, 115));
         // optString gives the text "null" for a JSON null, and here it is mapped to "". The
         // comment, backUrl and both bid response fields below are handled the same way.
         if (JSONObject.NULL.toString().equals(scene.promoteId)) {
            scene.promoteId = "";
         }

         scene.comment = object.optString(StringDecoder.decode(new byte[]{}, 196));
         if (JSONObject.NULL.toString().equals(scene.comment)) {
            scene.comment = "";
         }

         scene.userCommRateBuying = object.optLong(StringCipher.decrypt(new byte[]{}, 31));
         scene.userCommRateSharing = object.optLong(StringCipher.decrypt(new byte[]{}, 160));
         scene.backUrl = object.optString(StringDecoder.decode(new byte[]{}, 149));
         if (JSONObject.NULL.toString().equals(scene.backUrl)) {
            scene.backUrl = "";
         }

         scene.bidResponse = object.optString(StringCipher.decrypt(new byte[]{}, 231));
         if (JSONObject.NULL.toString().equals(scene.bidResponse)) {
            scene.bidResponse = "";
         }

         scene.bidResponseV2 = object.optString(StringCipher.decrypt(new byte[]{}, 252));
         if (JSONObject.NULL.toString().equals(scene.bidResponseV2)) {
            scene.bidResponseV2 = "";
         }
      }

   }

   /**
    * Writes into the passed object when one is given, so the caller's object is changed in place.
    * A new one is created only for null.
    */
   private static JSONObject buildScene(SceneImpl scene, JSONObject object) {
      JSONObject json = object;
      if (object == null) {
         json = new JSONObject();
      }

      // The nested models go to putJsonModel without a null check here.
      JsonUtils.putJsonModel(json, StringCipher.decrypt(new byte[]{}, 220), scene.urlPackage);
      // Zero counts as unset: posId 0 writes no key, and parseScene reads the absent key back as
      // 0.
      if (scene.posId != 0L) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 248), scene.posId);
      }

      if (scene.entryScene != 0L) {
         JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 99), scene.entryScene);
      }

      if (scene.adNum != 0) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 18), scene.adNum);
      }

      if (scene.action != 0) {
         JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 48), scene.action);
      }

      if (scene.width != 0) {
         JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 70), scene.width);
      }

      if (scene.height != 0) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 239), scene.height);
      }

      if (scene.adStyle != 0) {
         JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 121), scene.adStyle);
      }

      if (scene.screenOrientation != 0) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 195), scene.screenOrientation);
      }

      JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 8), scene.mKsAdLabel);
      JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 91), scene.splashExtraData);
      JsonUtils.putJsonModel(json, StringCipher.decrypt(new byte[]{}, 236), scene.nativeAdExtraData);
      // A string is skipped when it is null or empty. A null field therefore comes back from
      // parseScene as "", not null.
      if (scene.promoteId != null && !scene.promoteId.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 59), scene.promoteId);
      }

      if (scene.comment != null && !scene.comment.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 65), scene.comment);
      }

      if (scene.userCommRateBuying != 0L) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 53), scene.userCommRateBuying);
      }

      if (scene.userCommRateSharing != 0L) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 1), scene.userCommRateSharing);
      }

      if (scene.backUrl != null && !scene.backUrl.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 59), scene.backUrl);
      }

      if (scene.bidResponse != null && !scene.bidResponse.equals("")) {
         JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 40), scene.bidResponse);
      }

      if (scene.bidResponseV2 != null && !scene.bidResponseV2.equals("")) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 3), scene.bidResponseV2);
      }

      return json;
   }
}
