package com.bytedance.sdk.component.net.network;

/** The settings guard's debug log; it writes through the SDK's Logger2. */
public final class Logger2 {
    private Logger2() {
    }

    public static void debug(String tag, String msg) {
        com.bytedance.sdk.component.utils.Logger2.debug(tag, msg);
    }
}
