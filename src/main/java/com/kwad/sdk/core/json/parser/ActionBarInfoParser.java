/*
 * Copies the three show-time values of an action bar info model to and from a JSONObject.
 * parseJson and toJson cast the generic model and delegate to readFields and writeFields. Reads
 * fill the model in place, and writes add keys to the given object, or to a new one, and return
 * it.
 */
package com.kwad.sdk.core.json.parser;

import com.app.text.crypto.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import lib.strings.secure.codec.text.TextDecoder;

import org.json.JSONObject;

public final class ActionBarInfoParser implements JsonParser {
   private static void readFields(AdStyleInfo.PlayDetailInfo.ActionBarInfo info, JSONObject json) {
      if (json != null) {
         // Each optLong gives 0 when its key is missing or not numeric, so an absent value reads
         // back as 0.
         info.translateBtnShowTime = json.optLong(StringDecoder.decode(new byte[]{}, 185));
         info.lightBtnShowTime = json.optLong(TextDecoder.decode(new byte[]{}, 146));
         info.cardShowTime = json.optLong(StringDecoder.decode(new byte[]{}, 62));
      }
   }

   private static JSONObject writeFields(AdStyleInfo.PlayDetailInfo.ActionBarInfo info, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // Zero values are left out, which matches the read side: a cardShowTime of 0 writes no key
      // and later parses back as 0.
      if (info.translateBtnShowTime != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 221), info.translateBtnShowTime);
      }

      if (info.lightBtnShowTime != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 133), info.lightBtnShowTime);
      }

      if (info.cardShowTime != 0L) {
         JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 62), info.cardShowTime);
      }

      return result;
   }

   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      // The cast throws ClassCastException if any other model type is passed in.
      readFields((AdStyleInfo.PlayDetailInfo.ActionBarInfo)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return writeFields((AdStyleInfo.PlayDetailInfo.ActionBarInfo)model, json);
   }
}
