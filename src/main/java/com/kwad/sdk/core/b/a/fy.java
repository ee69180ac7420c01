/*
 * Copies hi, read as a long, and ael, read as an int, of the a.a.a.a data object to and from JSON,
 * with the d_2 overrides casting the b_2 model and forwarding to private static helpers.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import text.codec.runtime.keyed.impl.KeyedStringDecoder;

import org.json.JSONObject;

// Reads and writes one long and one int value; keys are decoded at each call.
public final class fy implements d_2 {
   @Override
   public final void a(final b_2 model, final JSONObject json) {
      a((com.kwad.sdk.a.a.a.a)model, json);
   }

   @Override
   public final JSONObject b(final b_2 model, final JSONObject json) {
      return b((com.kwad.sdk.a.a.a.a)model, json);
   }

   private static void a(com.kwad.sdk.a.a.a.a data, JSONObject json) {
      // Null json leaves hi and ael as they were; a missing or non-numeric key reads as 0.
      if (json != null) {
         data.hi = json.optLong(KeyedStringDecoder.decode(new byte[]{}, 76));
         data.ael = json.optInt(KeyedStringDecoder.decode(new byte[]{}, 62));
      }
   }

   private static JSONObject b(com.kwad.sdk.a.a.a.a data, JSONObject json) {
      if (json == null) {
         json = new JSONObject();
      }

      // Zero values are left out, which round-trips because a missing key parses back to 0.
      if (data.hi != 0L) {
         z.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 130), data.hi);
      }

      if (data.ael != 0) {
         z.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 144), data.ael);
      }

      return json;
   }
}
