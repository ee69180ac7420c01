package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.InputModel;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.codec.impl.StringDecoder;
import com.strings.cipher.core.StringCipher;

import org.json.JSONObject;

public final class TemplateJsonParser implements JsonParser {
   @Override
   public final void parseJson(JsonModel model, JSONObject object) {
      parseTemplate((InputModel) model, object);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject object) {
      return buildTemplate((InputModel) model, object);
   }

   private static void parseTemplate(InputModel input, JSONObject object) {
      if (object != null) {
         input.templateId = object.optString(StringDecoder.decode(new byte[]{}, 108));
         // optString gives the text "null" for a JSON null and "" for a missing key, and both end
         // up as an empty id.
         if (JSONObject.NULL.toString().equals(input.templateId)) {
            input.templateId = "";
         }
      }

   }

   private static JSONObject buildTemplate(InputModel input, JSONObject object) {
      JSONObject json = object;
      if (object == null) {
         json = new JSONObject();
      }

      // A null or empty id is not written. Parsing that output yields "", so a null id does not
      // survive the round trip.
      if (input.templateId != null && !input.templateId.equals("")) {
         JsonUtils.putValue(json, StringCipher.decrypt(new byte[]{}, 214), input.templateId);
      }

      return json;
   }
}
