/*
 * Copies download state, meaning status, progress, byte counts and ZD, between the web view's
 * jshandler.m.b object and JSON. The public a and b overrides cast the b_2 model and call private
 * static helpers that read or write the five fields.
 */
package com.kwad.sdk.core.b.a;

import com.app.text.crypto.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import text.codec.runtime.keyed.impl.KeyedStringDecoder;

import org.json.JSONObject;

// Reads and writes download progress data handed to the web view; keys are decoded at each call.
public final class fx implements d_2 {
   @Override
   public final void a(final b_2 model, final JSONObject json) {
      a((com.kwad.components.core.webview.jshandler.m.b)model, json);
   }

   @Override
   public final JSONObject b(final b_2 model, final JSONObject json) {
      return b((com.kwad.components.core.webview.jshandler.m.b)model, json);
   }

   private static void a(com.kwad.components.core.webview.jshandler.m.b info, JSONObject json) {
      // With null json the object keeps its earlier values; otherwise a missing or non-numeric key
      // sets the field to 0.
      if (json != null) {
         info.status = json.optInt(KeyedStringDecoder.decode(new byte[]{}, 184));
         info.progress = json.optInt(KeyedStringDecoder.decode(new byte[]{}, 19));
         // Byte counts are read with optLong, which returns the full 64-bit value rather than an
         // int.
         info.soFarBytes = json.optLong(KeyedStringDecoder.decode(new byte[]{}, 61));
         info.totalBytes = json.optLong(StringDecoder.decode(new byte[]{}, 71));
         info.ZD = json.optInt(StringDecoder.decode(new byte[]{}, 38));
      }
   }

   private static JSONObject b(com.kwad.components.core.webview.jshandler.m.b info, JSONObject json) {
      if (json == null) {
         json = new JSONObject();
      }

      // Each field is written only when nonzero: for example status 0 and progress 0 at the start
      // of a download add no keys, and reading that output sets both to 0 again.
      if (info.status != 0) {
         z.putValue(json, StringDecoder.decode(new byte[]{}, 143), info.status);
      }

      if (info.progress != 0) {
         z.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 90), info.progress);
      }

      if (info.soFarBytes != 0L) {
         z.putValue(json, StringDecoder.decode(new byte[]{}, 90), info.soFarBytes);
      }

      if (info.totalBytes != 0L) {
         z.putValue(json, StringDecoder.decode(new byte[]{}, 239), info.totalBytes);
      }

      if (info.ZD != 0) {
         z.putValue(json, StringDecoder.decode(new byte[]{}, 149), info.ZD);
      }

      return json;
   }
}
