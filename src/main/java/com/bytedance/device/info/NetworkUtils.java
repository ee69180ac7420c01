/*
 * Classifies the current connection using the connectivity service and, for cellular links, the
 * telephony network subtype, then maps the result to a label. getNetworkTypeName chains the
 * private classifier into nameOf. isNetworkAvailable checks only that an active, available network
 * exists. No state is kept, so every call queries the system again.
 */
package com.bytedance.device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.bytedance.vf.net.LogUploader.NetworkType2;
import com.strings.codec.support.StringDecoder;

import textcodec.obfuscation.runtime.keyed.bytes.KeyedStringDecoder;

public final class  NetworkUtils {

    /**
     * The checks run in this order. A missing service, no active network or an unavailable one
     * gives NONE. Wi-Fi gives WIFI. Any other non-cellular transport, and any thrown error, gives
     * MOBILE, so this method never returns OTHER.
     */
    private static NetworkType2 getNetworkTypeEnum(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(KeyedStringDecoder.decode(new byte[]{}, 22));
            if (null == cm) {
                return NetworkType2.NONE;
            }
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (null == ni || !ni.isAvailable()) {
                return NetworkType2.NONE;
            }

            int sType = ni.getType();
            if (ConnectivityManager.TYPE_WIFI == sType) {
                return NetworkType2.WIFI;
            } else if (sType == ConnectivityManager.TYPE_MOBILE) {

                int networkType = ((TelephonyManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, 211))).getNetworkType();
                // The EVDO, HSPA-family, UMTS and eHRPD subtypes map to MOBILE_3G and LTE maps to
                // MOBILE_4G. GPRS, EDGE and every other code fall through to MOBILE.
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return NetworkType2.MOBILE_3G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return NetworkType2.MOBILE_4G;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    default:
                        return NetworkType2.MOBILE;
                }
            } else {
                return NetworkType2.MOBILE;
            }
        } catch (Throwable e) {
            return NetworkType2.MOBILE;
        }
    }

     /**
      * Returns false when the service is missing, when nothing is active, when the active network
      * reports itself unavailable, or when any exception is thrown.
      */
     public static boolean isNetworkAvailable(Context context) {
         try {
        	 ConnectivityManager connectivityManager = (ConnectivityManager)  context .getSystemService(StringDecoder.decode(new byte[]{}, 64));
             if (null == connectivityManager) {
                 return false;
             }
        	 NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        	 if (network != null && network.isAvailable()) {
        		 return true;
        	 }
         } catch (Exception e) {
         }
         return false;
     }

    public static String getNetworkTypeName(Context context) {
        NetworkType2 type = getNetworkTypeEnum(context);

        return nameOf(type);
    }

    /**
     * NONE and any constant without a case keep the initial empty string. A null type makes the
     * switch throw, which is caught, so it also yields the empty string.
     */
    public static String nameOf(NetworkType2 type) {
        String networkType = "";
        try {
            switch (type) {
                case MOBILE:
                    networkType = KeyedStringDecoder.decode(new byte[]{}, 64);
                    break;
                case WIFI:
                    networkType = StringDecoder.decode(new byte[]{}, 161);
                    break;
                case MOBILE_3G:
                    networkType = KeyedStringDecoder.decode(new byte[]{}, 212);
                    break;
                case MOBILE_4G:
                    networkType = StringDecoder.decode(new byte[]{}, 83);
                    break;
                case OTHER:
                    networkType = StringDecoder.decode(new byte[]{}, 2);
                    break;
                case NONE:
                    break;

            }
        } catch (Exception e) {
        }

        return networkType;
    }
}
