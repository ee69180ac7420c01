/*
 * Classifies the device's connection using Android's ConnectivityManager and TelephonyManager.
 * getNetworkType2 returns a numeric class that getNetworkTypeName maps to a label, and isConnected
 * separately checks whether any network is up.
 */
package com.bytedance.sdk.component.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.guard.strings.text.TextDecoder;

import app.text.crypto.codec.strings.StringDecoder;

public class NetworkUtils {

    public static String getNetworkTypeName(Context context) {
        // Codes 2 to 5 each map to their own label; 0 (offline), 1 and any other code fall through
        // to the default label.
        int type = getNetworkType2(context);
        switch (type) {
            case 2:
                return StringDecoder.decode(new byte[]{}, 145);
            case 3:
                return StringDecoder.decode(new byte[]{}, 52);
            case 4:
                return TextDecoder.decode(new byte[]{}, 240);
            case 5:
                return TextDecoder.decode(new byte[]{}, 49);
        }
        return StringDecoder.decode(new byte[]{}, 176);
    }

    // Returns 0 when offline, 4 for Wi-Fi, 2/3/5 for 2G/3G/4G mobile and 1 otherwise
    public static int getNetworkType2(Context context) {
        try {
            NetworkInfo netInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 91))).getActiveNetworkInfo();
            if (netInfo == null || !netInfo.isAvailable()) {
                return 0;
            }
            // Outer switch on the connection type: 0 is mobile, 1 is Wi-Fi, anything else counts
            // as other.
            switch (netInfo.getType()) {
                case 0:
                    // Inner switch on the Android radio type: GPRS, EDGE, CDMA, 1xRTT, iDEN and
                    // GSM give 2; UMTS, EVDO, HSPA variants, eHRPD and TD-SCDMA give 3; LTE, IWLAN
                    // and LTE_CA give 5. Every branch returns, so mobile never falls into the
                    // Wi-Fi case.
                    switch (((TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 32))).getNetworkType()) {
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
                        default:
                            // An unlisted radio type is checked by subtype name against three
                            // names treated as 3G, else it counts as 1.
                            String subTypeName = netInfo.getSubtypeName();
                            if (!TextUtils.isEmpty(subTypeName)) {
                                if (subTypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 76)) || subTypeName.equalsIgnoreCase(TextDecoder.decode(new byte[]{}, 5)) || subTypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 193))) {
                                    return 3;
                                }
                            }
                            return 1;
                    }
                case 1:
                    return 4;
                default:
                    return 1;
            }
        } catch (Throwable th) {
            // Any failure, such as a missing service or a denied permission, is reported as 1, not
            // as offline.
            return 1;
        }
    }


    /**
     * True as soon as any network reports CONNECTED or CONNECTING, so a link still coming up
     * counts.
     */
    public static boolean isConnected(Context context) {
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(TextDecoder.decode(new byte[]{}, 216));
            // No connectivity service means false rather than an exception.
            if (connectivity == null) {
                return false;
            }
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo i : info) {
                    if (i.getState() == NetworkInfo.State.CONNECTED || i.getState() == NetworkInfo.State.CONNECTING) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable e) {
            // Failures are logged as warnings and the method then returns false.
            Logger2.warn(TextDecoder.decode(new byte[]{}, 173), e.toString());
        }
        return false;
    }


}
