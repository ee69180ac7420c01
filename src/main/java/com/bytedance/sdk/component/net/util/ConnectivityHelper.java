/*
 * Reports whether the device has a usable network; a null context answers false without calling
 * DeviceUtils.
 */
package com.bytedance.sdk.component.net.util;

import android.content.Context;

import com.bytedance.sdk.component.utils.DeviceUtils;

public final class ConnectivityHelper {
    private ConnectivityHelper() {
    }

    public static boolean isConnected(Context context) {
        return context != null && DeviceUtils.isNetworkAvailable(context);
    }
}
