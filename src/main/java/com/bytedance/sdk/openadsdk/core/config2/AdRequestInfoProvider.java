package com.bytedance.sdk.openadsdk.core.config2;

import android.content.Context;
import android.os.Build;

import com.bytedance.sdk.openadsdk.core.AppContext;

/** What an ad request says of the device and the app. */
public class AdRequestInfoProvider {
    /** The phone maker's advertising id: no maker's id service answers in this host, so there is none. */
    public static String getAdvertisingId(Object p0) {
        return null;
    }

    public static int getAppVersionCode() {
        Context context = AppContext.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
