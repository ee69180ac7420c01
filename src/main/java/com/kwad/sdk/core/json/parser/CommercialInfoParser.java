/*
 * Maps a commercial report record to and from a JSONObject: three long identifiers, three strings
 * and seven int codes. With a non-null object, readFields assigns every field of the model; with
 * null it leaves the model untouched. writeFields emits only the fields that hold a non-default
 * value. parseJson and toJson are the JsonParser entry points that cast the model and delegate.
 */
package com.kwad.sdk.core.json.parser;

import com.app.text.crypto.StringDecoder;
import com.kwad.sdk.commercial.geo.CommercialReportData;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import lib.strings.secure.codec.text.TextDecoder;

import org.json.JSONObject;

public final class CommercialInfoParser implements JsonParser {
   private static void readFields(CommercialReportData data, JSONObject json) {
      // With a null object nothing is assigned, so the model keeps whatever values it held before.
      if (json != null) {
         // Missing or non-numeric keys read as 0 for the long and int fields.
         data.creativeId = json.optLong(StringDecoder.decode(new byte[]{}, 59));
         data.llsid = json.optLong(TextDecoder.decode(new byte[]{}, 222));
         data.posId = json.optLong(TextDecoder.decode(new byte[]{}, 97));
         data.templateId = json.optString(TextDecoder.decode(new byte[]{}, 161));
         // optString yields "null" for JSON null values
         if (JSONObject.NULL.toString().equals(data.templateId)) {
            // Normalizing to the empty string keeps a JSON null from being stored as literal text,
            // which writeFields would otherwise write back out as a real string value.
            data.templateId = "";
         }

         data.templateVersion = json.optString(TextDecoder.decode(new byte[]{}, 72));
         if (JSONObject.NULL.toString().equals(data.templateVersion)) {
            data.templateVersion = "";
         }

         data.tkPublishType = json.optInt(StringDecoder.decode(new byte[]{}, 248));
         data.errorCode = json.optInt(TextDecoder.decode(new byte[]{}, 197));
         // A missing key gives the empty string from optString, the same value writeFields treats
         // as absent.
         data.errorMsg = json.optString(StringDecoder.decode(new byte[]{}, 129));
         if (JSONObject.NULL.toString().equals(data.errorMsg)) {
            data.errorMsg = "";
         }

         data.campaignType = json.optInt(TextDecoder.decode(new byte[]{}, 168));
         data.ocpcActionType = json.optInt(StringDecoder.decode(new byte[]{}, 15));
         data.industryFirstLevelId = json.optInt(TextDecoder.decode(new byte[]{}, 157));
         data.adOperationType = json.optInt(StringDecoder.decode(new byte[]{}, 78));
         data.webUriSourceType = json.optInt(StringDecoder.decode(new byte[]{}, 67));
      }
   }

   private static JSONObject writeFields(CommercialReportData data, JSONObject json) {
      // When the caller passes an object, keys are added to it and that same instance is returned;
      // otherwise a fresh object is built.
      JSONObject result = json;
      if (json == null) {
         result = new JSONObject();
      }

      // Fields equal to 0 or empty are skipped. For example, errorCode 0 and errorMsg "" produce
      // no keys, and a later readFields restores them as 0 and "".
      if (data.creativeId != 0L) {
         JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 150), data.creativeId);
      }

      if (data.llsid != 0L) {
         JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 162), data.llsid);
      }

      if (data.posId != 0L) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 95), data.posId);
      }

      // The null check comes first so that a template id that was never set does not throw on
      // equals.
      if (data.templateId != null && !data.templateId.equals("")) {
         JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 30), data.templateId);
      }

      if (data.templateVersion != null && !data.templateVersion.equals("")) {
         JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 126), data.templateVersion);
      }

      if (data.tkPublishType != 0) {
         JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 178), data.tkPublishType);
      }

      if (data.errorCode != 0) {
         JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 97), data.errorCode);
      }

      if (data.errorMsg != null && !data.errorMsg.equals("")) {
         JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 254), data.errorMsg);
      }

      if (data.campaignType != 0) {
         JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 147), data.campaignType);
      }

      if (data.ocpcActionType != 0) {
         JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 23), data.ocpcActionType);
      }

      if (data.industryFirstLevelId != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 209), data.industryFirstLevelId);
      }

      if (data.adOperationType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 162), data.adOperationType);
      }

      if (data.webUriSourceType != 0) {
         JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 231), data.webUriSourceType);
      }

      return result;
   }

   @Override
   public final void parseJson(JsonModel model, JSONObject json) {
      readFields((CommercialReportData)model, json);
   }

   @Override
   public final JSONObject toJson(JsonModel model, JSONObject json) {
      return writeFields((CommercialReportData)model, json);
   }
}
