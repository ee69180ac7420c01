/*
 * Implements RoamingChecker by reading the service state of the default data subscription on API
 * 29 and above, and only when a permission is granted. A reflectively called getter on that state
 * returns an int, and values 2 or 3 count as roaming. Every other path, including a null context,
 * an old API level, a denied permission or any exception, returns false.
 */
package com.bytedance.sdk.openadsdk.playback;

import android.content.Context;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.bytedance.sdk.component.utils.RoamingChecker;

import java.lang.reflect.Method;

import app.text.crypto.codec.strings.StringDecoder;

public class RoamingDetector implements RoamingChecker {
   private static boolean isRoamingWithPermission(Context context, TelephonyManager telephonyManager) {
      if (context != null) {
         // Below API 29 the answer is always false, whatever the device state.
         if (Build.VERSION.SDK_INT < 29) {
            return false;
         } else {
            // 0 is PackageManager.PERMISSION_GRANTED; any other result means not roaming.
            if (context.checkSelfPermission(StringDecoder.decode(new byte[]{}, 116)) != 0) {
               return false;
            }

            try {
               int subId = getDefaultDataSubId();
               ServiceState serviceState;
               // -1 means no subscription id is available, either on API levels below 24 or when
               // there is no default. In that case the manager's default service state is used.
               if (subId == -1) {
                  serviceState = telephonyManager.getServiceState();
               } else {
                  // Per-subscription service state is read through reflection
                  Method method = TelephonyManager.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 94), Integer.TYPE);
                  method.setAccessible(true);
                  serviceState = (ServiceState)method.invoke(telephonyManager, subId);
               }

               // A null service state makes getClass throw inside isRoamingState, which is caught
               // there and yields false.
               return isRoamingState(serviceState);
            } catch (Exception e) {
               return false;
            }
         }
      } else {
         return false;
      }
   }

   @Override
   public boolean isRoaming(Context context, TelephonyManager telephonyManager) {
      return isRoamingWithPermission(context, telephonyManager);
   }

   /**
    * getDefaultDataSubscriptionId exists only from API 24, hence the version gate.
    */
   private static int getDefaultDataSubId() {
      if (Build.VERSION.SDK_INT >= 24) {
         return SubscriptionManager.getDefaultDataSubscriptionId();
      }
      else {
         return -1;
      }
   }

   private static boolean isRoamingState(ServiceState serviceState) {
      try {
         Method method = serviceState.getClass().getMethod(StringDecoder.decode(new byte[]{}, 186));
         if (method != null) {
            method.setAccessible(true);
            int state = (Integer)method.invoke(serviceState);
            // For example, a state of 2 or 3 gives true, while 0 or 1 gives false.
            return state == 3 || state == 2;
         } else {
            return false;
         }
      } catch (Exception e) {
         return false;
      }
   }
}
