/*
 * Copies ImpInfo fields between an ImpInfo object and a JSONObject in both directions. The two
 * public d_2 overrides cast the general b_2 model to ImpInfo and hand off to the private static a,
 * which fills the object from JSON, or b, which writes the object into JSON and returns it. On
 * read, no JSON means no change; on write, no JSON means a fresh object. Zero numbers and empty
 * strings are left out on write, and a missing key reads back as 0 or "", so such values survive a
 * round trip.
 */
package com.kwad.sdk.core.b.a;

import com.app.text.crypto.StringDecoder;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.core.scene.URLPackage;
import com.kwad.sdk.utils.z;

import text.codec.runtime.keyed.impl.KeyedStringDecoder;

import org.json.JSONObject;

// Reads and writes ImpInfo as JSON; the keys are decoded at each call.
public final class ft implements d_2 {
   /**
    * Parses json into model, which must be an ImpInfo or the cast throws ClassCastException.
    */
   @Override
   public final void a(final b_2 model, final JSONObject json) {
      a((ImpInfo)model, json);
   }

   /**
    * Serializes model, which must be an ImpInfo, and returns the JSONObject written to, either
    * json itself or a new one.
    */
   @Override
   public final JSONObject b(final b_2 model, final JSONObject json) {
      return b((ImpInfo)model, json);
   }

   private static void a(ImpInfo info, JSONObject json) {
      // With null json nothing is read and every field keeps its earlier value.
      if (json != null) {
         // optLong gives 0 when the key is missing or its value can't be read as a number, so
         // absent numeric fields become 0 here and below.
         info.pageScene = json.optLong(StringDecoder.decode(new byte[]{}, 70));
         info.subPageScene = json.optLong(StringDecoder.decode(new byte[]{}, 49));
         info.sdkExtraData = json.optString(StringDecoder.decode(new byte[]{}, 138));
         // optString turns a JSON null into the text "null"; it is mapped to "" so a null field
         // reads the same as a missing one, which also means a real string "null" becomes empty.
         if (JSONObject.NULL.toString().equals(info.sdkExtraData)) {
            info.sdkExtraData = "";
         }

         info.posId = json.optLong(StringDecoder.decode(new byte[]{}, 84));
         info.entryScene = json.optLong(StringDecoder.decode(new byte[]{}, 130));
         info.adNum = json.optInt(StringDecoder.decode(new byte[]{}, 141));
         info.action = json.optInt(StringDecoder.decode(new byte[]{}, 197));
         info.width = json.optInt(StringDecoder.decode(new byte[]{}, 145));
         info.height = json.optInt(KeyedStringDecoder.decode(new byte[]{}, 36));
         info.cpmBidFloor = json.optLong(KeyedStringDecoder.decode(new byte[]{}, 44));
         info.adStyle = json.optInt(KeyedStringDecoder.decode(new byte[]{}, 178));
         // A new URLPackage is made on every parse, replacing any earlier one, and fills itself
         // from the nested value, which optJSONObject returns as null when the key is absent or
         // not an object.
         info.urlPackage = new URLPackage();
         info.urlPackage.parseJson(json.optJSONObject(KeyedStringDecoder.decode(new byte[]{}, 99)));
         info.promoteId = json.optString(StringDecoder.decode(new byte[]{}, 138));
         if (JSONObject.NULL.toString().equals(info.promoteId)) {
            info.promoteId = "";
         }

         info.comment = json.optString(StringDecoder.decode(new byte[]{}, 42));
         if (JSONObject.NULL.toString().equals(info.comment)) {
            info.comment = "";
         }

         info.backUrl = json.optString(KeyedStringDecoder.decode(new byte[]{}, 244));
         if (JSONObject.NULL.toString().equals(info.backUrl)) {
            info.backUrl = "";
         }

         info.userCommRateBuying = json.optLong(KeyedStringDecoder.decode(new byte[]{}, 214));
         info.userCommRateSharing = json.optLong(StringDecoder.decode(new byte[]{}, 5));
         info.screenOrientation = json.optInt(KeyedStringDecoder.decode(new byte[]{}, 132));
         info.extraData = json.optString(KeyedStringDecoder.decode(new byte[]{}, 150));
         if (JSONObject.NULL.toString().equals(info.extraData)) {
            info.extraData = "";
         }

      }
   }

   private static JSONObject b(ImpInfo info, JSONObject json) {
      if (json == null) {
         json = new JSONObject();
      }

      // Only nonzero numbers are written: for example pageScene 0 adds no key, and parsing that
      // JSON gives 0 again through optLong.
      if (info.pageScene != 0L) {
         z.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 87), info.pageScene);
      }

      if (info.subPageScene != 0L) {
         z.putValue(json, StringDecoder.decode(new byte[]{}, 79), info.subPageScene);
      }

      // Strings are written only when neither null nor empty, matching the "" that parse yields
      // for a missing key.
      if (info.sdkExtraData != null && !info.sdkExtraData.equals("")) {
         z.putValue(json, StringDecoder.decode(new byte[]{}, 149), info.sdkExtraData);
      }

      if (info.posId != 0L) {
         z.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 126), info.posId);
      }

      if (info.entryScene != 0L) {
         z.putValue(json, StringDecoder.decode(new byte[]{}, 244), info.entryScene);
      }

      if (info.adNum != 0) {
         z.putValue(json, StringDecoder.decode(new byte[]{}, 79), info.adNum);
      }

      if (info.action != 0) {
         z.putValue(json, StringDecoder.decode(new byte[]{}, 40), info.action);
      }

      if (info.width != 0) {
         z.putValue(json, StringDecoder.decode(new byte[]{}, 252), info.width);
      }

      if (info.height != 0) {
         z.putValue(json, StringDecoder.decode(new byte[]{}, 22), info.height);
      }

      if (info.cpmBidFloor != 0L) {
         z.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 212), info.cpmBidFloor);
      }

      if (info.adStyle != 0) {
         z.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 235), info.adStyle);
      }

      // urlPackage goes to z.a with no null or zero check, unlike the fields around it.
      z.a(json, KeyedStringDecoder.decode(new byte[]{}, 18), info.urlPackage);
      if (info.promoteId != null && !info.promoteId.equals("")) {
         z.putValue(json, StringDecoder.decode(new byte[]{}, 212), info.promoteId);
      }

      if (info.comment != null && !info.comment.equals("")) {
         z.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 205), info.comment);
      }

      if (info.backUrl != null && !info.backUrl.equals("")) {
         z.putValue(json, StringDecoder.decode(new byte[]{}, 226), info.backUrl);
      }

      if (info.userCommRateBuying != 0L) {
         z.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 122), info.userCommRateBuying);
      }

      if (info.userCommRateSharing != 0L) {
         z.putValue(json, StringDecoder.decode(new byte[]{}, 18), info.userCommRateSharing);
      }

      if (info.screenOrientation != 0) {
         z.putValue(json, StringDecoder.decode(new byte[]{}, 3), info.screenOrientation);
      }

      if (info.extraData != null && !info.extraData.equals("")) {
         z.putValue(json, StringDecoder.decode(new byte[]{}, 194), info.extraData);
      }

      // When the caller passed a JSONObject, that same object comes back, so keys it already held
      // stay in it.
      return json;
   }
}
