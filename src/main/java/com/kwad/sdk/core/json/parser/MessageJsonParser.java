/*
 * Maps the message string of a TkLoadParams to and from a JSON object. parseJson fills it through
 * parseMessage, and toJson writes it through buildMessage only when it is non-empty, so an empty
 * message is left out.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TkLoadParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import com.strings.cipher.core.StringCipher;

import org.json.JSONObject;

public final class MessageJsonParser implements JsonParser {
   @Override
   public final void parseJson(JsonModel model, JSONObject object) {
      // The cast throws ClassCastException when any other JsonModel is passed in.
      parseMessage((TkLoadParams) model, object);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject object) {
      return buildMessage((TkLoadParams) model, object);
   }

   private static void parseMessage(TkLoadParams params, JSONObject object) {
      if (object != null) {
         params.message = object.optString(StringCipher.decrypt(new byte[]{}, 172));
         // optString gives the text "null" for a JSON null, and that text becomes an empty
         // message, as does a literal "null" string.
         if (JSONObject.NULL.toString().equals(params.message)) {
            params.message = "";
         }
      }

   }

   private static JSONObject buildMessage(TkLoadParams params, JSONObject object) {
      JSONObject json = object;
      if (object == null) {
         json = new JSONObject();
      }

      if (params.message != null && !params.message.equals("")) {
         JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 192), params.message);
      }

      return json;
   }
}
