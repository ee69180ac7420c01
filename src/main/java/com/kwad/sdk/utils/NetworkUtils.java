/*
 * Reads the active network from ConnectivityManager and maps it onto three int codes.
 */
package com.kwad.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network: connected or not, and of which kind.
 */
@SuppressWarnings("deprecation")
public final class NetworkUtils {
    /**
     * The codes getNetworkType returns.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    private NetworkUtils() {
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        // A null context or missing service gives null, which both callers below treat as not
        // connected.
        ConnectivityManager manager = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static int getNetworkType(Context context) {
        if (!isNetworkConnected(context)) {
            return NETWORK_NONE;
        }
        // Any connected network that is not Wi-Fi, such as Ethernet, is reported as
        // NETWORK_MOBILE.
        return isWifiConnected(context) ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
