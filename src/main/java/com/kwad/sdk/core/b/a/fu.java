/*
 * Copies two values of the config item j.a, azo and azp, both read with optInt, to and from JSON
 * through the d_2 pair of a for reading and b for writing. Each cast needs a j.a model.
 */
package com.kwad.sdk.core.b.a;

import com.app.text.crypto.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import text.codec.runtime.keyed.impl.KeyedStringDecoder;

import org.json.JSONObject;

// Reads and writes the two int values of the config item; keys and defaults are decoded at each call.
public final class fu implements d_2 {
   @Override
   public final void a(final b_2 model, final JSONObject json) {
      a((com.kwad.sdk.core.config.item.j.a)model, json);
   }

   @Override
   public final JSONObject b(final b_2 model, final JSONObject json) {
      return b((com.kwad.sdk.core.config.item.j.a)model, json);
   }

   private static void a(com.kwad.sdk.core.config.item.j.a item, JSONObject json) {
      if (json != null) {
         // Defaults are built by parsing decoded text with new Integer, which throws
         // NumberFormatException if the text is not an integer; optInt uses them when a key is
         // missing or not numeric.
         Integer defaultValue = new Integer(KeyedStringDecoder.decode(new byte[]{}, 0));
         item.azo = json.optInt(StringDecoder.decode(new byte[]{}, 175), defaultValue);
         item.azp = json.optInt(StringDecoder.decode(new byte[]{}, 227), new Integer(KeyedStringDecoder.decode(new byte[]{}, 168)));
      }
   }

   private static JSONObject b(com.kwad.sdk.core.config.item.j.a item, JSONObject json) {
      if (json == null) {
         json = new JSONObject();
      }

      // Both values are written every time, zero included, so the output always holds both keys.
      z.putValue(json, StringDecoder.decode(new byte[]{}, 243), item.azo);
      z.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 97), item.azp);
      return json;
   }
}
