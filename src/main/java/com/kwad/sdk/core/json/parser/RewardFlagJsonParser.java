package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.reward.jshandler.OpenPageHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.codec.impl.StringDecoder;
import com.strings.cipher.core.StringCipher;

import org.json.JSONObject;

public final class RewardFlagJsonParser implements JsonParser {
   @Override
   public final void parseJson(JsonModel model, JSONObject object) {
      parseRewardFlag((OpenPageHandler.OpenPageData) model, object);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject object) {
      return buildRewardFlag((OpenPageHandler.OpenPageData) model, object);
   }

   private static void parseRewardFlag(OpenPageHandler.OpenPageData data, JSONObject object) {
      if (object != null) {
         // optBoolean yields false when the key is missing or not a boolean, so an absent key
         // resets the flag.
         data.useRewardPresenter = object.optBoolean(StringCipher.decrypt(new byte[]{}, 184));
      }

   }

   private static JSONObject buildRewardFlag(OpenPageHandler.OpenPageData data, JSONObject object) {
      JSONObject json = object;
      if (object == null) {
         json = new JSONObject();
      }

      // Only true is written. False is left out, and a later parse reads the missing key back as
      // false.
      if (data.useRewardPresenter) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 133), data.useRewardPresenter);
      }

      return json;
   }
}
