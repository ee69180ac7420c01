/*
 * Reads and writes integer configuration values through the bridge function at index 4 of the SDK
 * manager. Each request carries the key in slot 0 and an integer type code: 101, 102 and 103 for
 * reads, 100 for a write. The three getters first check for one specific key each and answer it
 * locally without using the bridge. putConfig calls a static method by reflection instead of the
 * bridge when the version code is below 5500.
 */
package com.bytedance.sdk.openadsdk.playback;

import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.bridge.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.DeviceInfo2;
import com.text.codec.common.TextDecoder;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import app.text.crypto.codec.strings.StringDecoder;

public final class ConfigBridge {
   private static Map<String, Field> fieldCache = new HashMap();

   /**
    * Every failure, such as a missing class or method or an exception in the target, is swallowed
    * without logging.
    */
   private static void invokeReflective(final String value) {
      try {
         final Class<?> forName = Class.forName(StringDecoder.decode(new byte[]{}, 245));
         forName.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 8), String.class).invoke(null, value);
      }
      catch (Throwable t) {}
   }

   public static int getMaxValue(final String s) {
      if (TextUtils.equals((CharSequence)StringDecoder.decode(new byte[]{}, 197), (CharSequence)s)) {
         // For this one key the constant 7010 is returned and the bridge is never consulted.
         return 7010;
      }
      return readIntConfig(s, 103);
   }

   public static int getMinValue(final String s) {
      if (TextUtils.equals((CharSequence)StringDecoder.decode(new byte[]{}, 250), (CharSequence)s)) {
         // For this key the SDK's own version code is returned directly.
         return DeviceInfo2.versionCode;
      }
      return readIntConfig(s, 102);
   }

   public static int getStartValue(final String s) {
      if (TextUtils.equals((CharSequence)StringDecoder.decode(new byte[]{}, 80), (CharSequence)s)) {
         return DeviceInfo2.versionCode;
      }
      return readIntConfig(s, 101);
   }

   public static void putConfig(final String s) {
      try {
         // Versions below 5500 are reached through reflection instead of the bridge function
         if (DeviceInfo2.versionCode < 5500) {
            invokeReflective(s);
         }
         else {
            final Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getFunction(4);
            if (function != null) {
               // The result type is Void and the return value is ignored. When no function is
               // registered, the write is silently skipped.
               function.apply(AdRequestFactory.create().type(100).resultType(Void.class).put(0, s).build());
            }
         }
      }
      catch (Throwable e) {
         Logger2.logException(e);
      }
   }

   /**
    * The result is 0 when no bridge function exists, when it returns null, or on any throwable,
    * including a ClassCastException from a non-Integer result. Callers cannot tell a stored 0 from
    * a failure.
    */
   private static int readIntConfig(final String s, final int n) {
      try {
         final Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getFunction(4);
         if (function != null) {
            final Integer result = (Integer)function.apply(AdRequestFactory.create().type(n).resultType(Integer.class).put(0, s).build());
            if (result != null) {
               return result;
            }
         }
      }
      catch (Throwable t) {
         Logger2.logError(TextDecoder.decode(new byte[]{}, 105), t);
      }
      return 0;
   }
}
