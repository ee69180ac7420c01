/*
 * Copies the two strings of the web view package data, ZC and packageName, between that object and
 * JSON. The a and b overrides cast the b_2 model to jshandler.m.a and forward to private static
 * helpers that read or write both fields.
 */
package com.kwad.sdk.core.b.a;

import com.app.text.crypto.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import text.codec.runtime.keyed.impl.KeyedStringDecoder;

import org.json.JSONObject;

// Reads and writes the package data handed to the web view; keys are decoded at each call.
public final class fw implements d_2 {
   @Override
   public final void a(final b_2 model, final JSONObject json) {
      a((com.kwad.components.core.webview.jshandler.m.a)model, json);
   }

   @Override
   public final JSONObject b(final b_2 model, final JSONObject json) {
      return b((com.kwad.components.core.webview.jshandler.m.a)model, json);
   }

   private static void a(com.kwad.components.core.webview.jshandler.m.a info, JSONObject json) {
      if (json != null) {
         info.ZC = json.optString(StringDecoder.decode(new byte[]{}, 132));
         // optString gives "" for a missing key and the text "null" for a JSON null; the latter is
         // turned into "" so both cases look alike.
         if (JSONObject.NULL.toString().equals(info.ZC)) {
            info.ZC = "";
         }

         info.packageName = json.optString(KeyedStringDecoder.decode(new byte[]{}, 249));
         if (JSONObject.NULL.toString().equals(info.packageName)) {
            info.packageName = "";
         }

      }
   }

   private static JSONObject b(com.kwad.components.core.webview.jshandler.m.a info, JSONObject json) {
      if (json == null) {
         json = new JSONObject();
      }

      // Null or empty strings are skipped, so a field read back from this output comes out as ""
      // either way.
      if (info.ZC != null && !info.ZC.equals("")) {
         z.putValue(json, StringDecoder.decode(new byte[]{}, 49), info.ZC);
      }

      if (info.packageName != null && !info.packageName.equals("")) {
         z.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 168), info.packageName);
      }

      return json;
   }
}
