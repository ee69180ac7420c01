package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaState;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.codec.impl.StringDecoder;
import com.strings.cipher.core.StringCipher;

import org.json.JSONObject;

public final class TachikomaStateJsonParser implements JsonParser {
   @Override
   public final void parseJson(JsonModel model, JSONObject object) {
      parseTachikomaState((TachikomaState) model, object);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject object) {
      return buildTachikomaState((TachikomaState) model, object);
   }

   private static void parseTachikomaState(TachikomaState state, JSONObject object) {
      if (object != null) {
         // A missing key gives false or 0, so absent values reset the state rather than keep
         // earlier ones.
         state.enabled = object.optBoolean(StringCipher.decrypt(new byte[]{}, 212));
         state.type = object.optInt(StringDecoder.decode(new byte[]{}, 198));
      }

   }

   private static JSONObject buildTachikomaState(TachikomaState state, JSONObject object) {
      JSONObject json = object;
      if (object == null) {
         json = new JSONObject();
      }

      // With enabled false and type 0 nothing is added and the object is returned as it came in.
      // Parsing it again yields the same false and 0.
      if (state.enabled) {
         JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 80), state.enabled);
      }

      if (state.type != 0) {
         JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 118), state.type);
      }

      return json;
   }
}
