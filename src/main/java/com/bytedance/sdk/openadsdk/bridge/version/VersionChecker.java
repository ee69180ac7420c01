package com.bytedance.sdk.openadsdk.bridge.version;

import android.text.TextUtils;

/** Whether an SDK version takes the script event listener directly: every known version of this SDK does. */
public final class VersionChecker {
    private VersionChecker() {
    }

    public static boolean isSupported(String sdkVersion) {
        return !TextUtils.isEmpty(sdkVersion);
    }
}
