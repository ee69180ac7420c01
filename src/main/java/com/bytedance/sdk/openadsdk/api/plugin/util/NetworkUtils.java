/*
 * Classifies the device's active connection into small integer codes and remaps them onto a second
 * scale. getNetworkType3 reads ConnectivityManager and, for mobile links, TelephonyManager's radio
 * type. getNetworkLevel translates that code, and isConnected scans every reported network for a
 * connected or connecting state.
 */
package com.bytedance.sdk.openadsdk.api.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.text.codec.StringDecoder;

public class NetworkUtils {
    /**
     * Returns 0 when no network is available, 4 for connection type 1, and 1 for other non-mobile
     * types, unknown radios or any failure. Mobile radios return 2, 3, 5 or 6 by group.
     */
    public static int getNetworkType3(Context context) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(app.text.crypto.StringDecoder.decode(new byte[]{}, 186))).getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
                int type = activeNetworkInfo.getType();
                // Type 0 is ConnectivityManager.TYPE_MOBILE and type 1 is TYPE_WIFI.
                if (type != 0) {
                    return type != 1 ? 1 : 4;
                }
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 242));
                int networkType = telephonyManager.getNetworkType();
                // Groups TelephonyManager NETWORK_TYPE constants by generation. For example, 1
                // (GPRS) and 2 (EDGE) give 2, 3 (UMTS) gives 3, 13 (LTE) gives 5, and 20 (NR)
                // gives 6.
                switch (networkType) {
                    case 1:
                    case 2:
                    case 4:
                    case 7:
                    case 11:
                    case 16:
                        return 2;
                    case 3:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                    case 10:
                    case 12:
                    case 14:
                    case 15:
                    case 17:
                        return 3;
                    case 13:
                    case 18:
                    case 19:
                        return 5;
                    case 20:
                        return 6;
                    default:
                        // Unknown radio type: fall back to the subtype name reported by the system
                        String subtypeName = activeNetworkInfo.getSubtypeName();
                        // An unknown radio with no subtype name counts as 1. Only a
                        // case-insensitive match against one of three fixed names upgrades it to
                        // 3.
                        if (TextUtils.isEmpty(subtypeName)) {
                            return 1;
                        }
                        if (!subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 36)) && !subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 142)) && !subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 64))) {
                            return 1;
                        }
                        return 3;
                }
            }
            return 0;
        } catch (Throwable e) {
            // Any exception, including a missing permission or a null system service, yields 1,
            // the same code as an unknown network.
            return 1;
        }
    }

    /**
     * Remaps getNetworkType3 so that 1 becomes 0, 4 becomes 1, 5 becomes 4 and 6 stays 6, while 0,
     * 2 and 3 pass through unchanged. For example, an LTE link reports 5 and comes out as 4.
     */
    public static int getNetworkLevel(Context context) {
        int networkType3 = getNetworkType3(context);
        if (networkType3 == 1) {
            return 0;
        }
        if (networkType3 != 4) {
            if (networkType3 != 5) {
                if (networkType3 != 6) {
                    return networkType3;
                }
                return 6;
            }
            return 4;
        }
        return 1;
    }

    public static boolean isConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 150));
            if (connectivityManager == null) {
                return false;
            }
            // Returns true at the first network that is connected or connecting; an empty array or
            // any exception falls through to false.
            for (NetworkInfo networkInfo : connectivityManager.getAllNetworkInfo()) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED || networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }
}
