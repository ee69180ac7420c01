/*
 * Converts a base matrix template, with its template id and render type, between the model and a
 * JSONObject; parseJson and toJson cast the model and call readFields or writeFields.
 */
package com.kwad.sdk.core.json.parser;

import com.app.text.crypto.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import lib.strings.secure.codec.text.TextDecoder;

import org.json.JSONObject;

public final class MatrixTemplateParser implements JsonParser {
   private static void readFields(AdMatrixInfo.BaseMatrixTemplate template, JSONObject json) {
      if (json != null) {
         // A missing key yields the empty string, which writeFields later treats as absent.
         template.templateId = json.optString(StringDecoder.decode(new byte[]{}, 245));
         // optString yields "null" for JSON null values
         if (JSONObject.NULL.toString().equals(template.templateId)) {
            template.templateId = "";
         }

         // A missing or non-numeric render type reads as 0.
         template.renderType = json.optInt(TextDecoder.decode(new byte[]{}, 204));
      }
   }

   private static JSONObject writeFields(AdMatrixInfo.BaseMatrixTemplate template, JSONObject json) {
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // Null and empty ids are skipped, and a zero render type is skipped below, so a default
      // template serializes to an empty object when no object is passed in.
      if (template.templateId != null && !template.templateId.equals("")) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 176), template.templateId);
      }

      if (template.renderType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 185), template.renderType);
      }

      return result;
   }

   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      readFields((AdMatrixInfo.BaseMatrixTemplate)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return writeFields((AdMatrixInfo.BaseMatrixTemplate)model, json);
   }
}
