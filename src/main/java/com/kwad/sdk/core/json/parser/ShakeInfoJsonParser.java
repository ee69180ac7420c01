package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.codec.impl.StringDecoder;
import com.strings.cipher.core.StringCipher;

import org.json.JSONObject;

public final class ShakeInfoJsonParser implements JsonParser {
   @Override
   public final void parseJson(JsonModel model, JSONObject object) {
      parseShakeInfo((AdMatrixInfo.ShakeInfo) model, object);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject object) {
      return buildShakeInfo((AdMatrixInfo.ShakeInfo) model, object);
   }

   /**
    * A null object leaves info untouched. Otherwise all six fields are overwritten, and a missing
    * key yields "", 0 or false.
    */
   private static void parseShakeInfo(AdMatrixInfo.ShakeInfo info, JSONObject object) {
      if (object != null) {
         info.title = object.optString(StringCipher.decrypt(new byte[]{}, 248));
         // optString reports a JSON null as the text "null", which becomes an empty title here and
         // an empty subtitle below.
         if (JSONObject.NULL.toString().equals(info.title)) {
            info.title = "";
         }

         info.subtitle = object.optString(StringCipher.decrypt(new byte[]{}, 6));
         if (JSONObject.NULL.toString().equals(info.subtitle)) {
            info.subtitle = "";
         }

         info.acceleration = object.optInt(StringCipher.decrypt(new byte[]{}, 68));
         info.clickDisabled = object.optBoolean(StringDecoder.decode(new byte[]{}, 21));
         info.componentIndex = object.optInt(StringCipher.decrypt(new byte[]{}, 162));
         info.enable = object.optBoolean(StringDecoder.decode(new byte[]{}, 38));
      }

   }

   /**
    * The given object is filled in place, or a new one is made when it is null.
    */
   private static JSONObject buildShakeInfo(AdMatrixInfo.ShakeInfo info, JSONObject object) {
      JSONObject json = object;
      if (object == null) {
         json = new JSONObject();
      }

      if (info.title != null && !info.title.equals("")) {
         JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 192), info.title);
      }

      if (info.subtitle != null && !info.subtitle.equals("")) {
         JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 16), info.subtitle);
      }

      if (info.acceleration != 0) {
         JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 27), info.acceleration);
      }

      // Booleans are written only when true and ints only when nonzero. With acceleration 0 and
      // enable false neither key appears, and parsing reads them back as 0 and false.
      if (info.clickDisabled) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 128), info.clickDisabled);
      }

      if (info.componentIndex != 0) {
         JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 109), info.componentIndex);
      }

      if (info.enable) {
         JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 224), info.enable);
      }

      return json;
   }
}
