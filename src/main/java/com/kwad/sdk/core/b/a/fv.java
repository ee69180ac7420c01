/*
 * Copies the four notice counts and times of InstallActivateReminderConfig to and from JSON. The
 * public a and b overrides cast the b_2 model and forward to private static helpers that read into
 * the config or write it out.
 */
package com.kwad.sdk.core.b.a;

import com.app.text.crypto.StringDecoder;
import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.config.item.InstallActivateReminderConfigItem.InstallActivateReminderConfig;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import text.codec.runtime.keyed.impl.KeyedStringDecoder;

import org.json.JSONObject;

// Reads and writes InstallActivateReminderConfig; keys and defaults are decoded at each call.
public final class fv implements d_2 {
   @Override
   public final void a(final b_2 model, final JSONObject json) {
      a((InstallActivateReminderConfig)model, json);
   }

   @Override
   public final JSONObject b(final b_2 model, final JSONObject json) {
      return b((InstallActivateReminderConfig)model, json);
   }

   private static void a(InstallActivateReminderConfig config, JSONObject json) {
      // A null json leaves the config unchanged; otherwise each field is set, falling back to its
      // own decoded default when the key is absent or its value is not numeric.
      if (json != null) {
         // new Integer parses the decoded text and throws NumberFormatException if it is not an
         // integer, so a bad default stops the whole read.
         Integer defaultTotalCount = new Integer(KeyedStringDecoder.decode(new byte[]{}, 212));
         config.noticeTotalCount = json.optInt(KeyedStringDecoder.decode(new byte[]{}, 150), defaultTotalCount);
         config.perAppNoticeCount = json.optInt(StringDecoder.decode(new byte[]{}, 102), new Integer(StringDecoder.decode(new byte[]{}, 219)));
         config.noticeAppearTime = json.optInt(StringDecoder.decode(new byte[]{}, 123), new Integer(StringDecoder.decode(new byte[]{}, 159)));
         config.noticeContinueTime = json.optInt(StringDecoder.decode(new byte[]{}, 162), new Integer(KeyedStringDecoder.decode(new byte[]{}, 107)));
      }
   }

   private static JSONObject b(InstallActivateReminderConfig config, JSONObject json) {
      if (json == null) {
         json = new JSONObject();
      }

      // All four fields are written even when zero, so the output always holds every key.
      z.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 82), config.noticeTotalCount);
      z.putValue(json, StringDecoder.decode(new byte[]{}, 172), config.perAppNoticeCount);
      z.putValue(json, StringDecoder.decode(new byte[]{}, 113), config.noticeAppearTime);
      z.putValue(json, KeyedStringDecoder.decode(new byte[]{}, 75), config.noticeContinueTime);
      return json;
   }
}
