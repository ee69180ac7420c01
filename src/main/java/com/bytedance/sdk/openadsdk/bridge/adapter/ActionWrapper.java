package com.bytedance.sdk.openadsdk.bridge.adapter;

import com.bytedance.sdk.openadsdk.core.DeviceInfo2;

/**
 * Version gates of the host bridge, and the wrapping of the listeners handed to it. The app carries the SDK as its
 * own source, so the host is the SDK itself: its version is the SDK's, and a listener crosses no class-loader
 * boundary, so it is handed over as it is.
 */
public final class ActionWrapper {
    private ActionWrapper() {
    }

    /** Whether a host of this version code takes the newer calls: one at least as new as this SDK does. */
    private static boolean atLeastSdk(int hostVersionCode) {
        return hostVersionCode >= DeviceInfo2.sdkVersionCode;
    }

    public static boolean isEnabled(int hostVersionCode) {
        return atLeastSdk(hostVersionCode);
    }

    public static boolean isReady(int hostVersionCode) {
        return atLeastSdk(hostVersionCode);
    }

    public static boolean isSupported(int hostVersionCode) {
        return atLeastSdk(hostVersionCode);
    }

    /** Whether the host takes a call's argument set directly, not repacked. */
    public static boolean supportsDirect(int hostVersionCode) {
        return atLeastSdk(hostVersionCode);
    }

    /** A listener (download status, event interceptor, material, click, interaction) as the host receives it. */
    public static Object wrap(Object listener) {
        return listener;
    }
}
