package com.bytedance.sdk.component.net.log;

import com.bytedance.sdk.component.utils.Logger2;

/** The network layer's debug log; it writes only while Logger2's debug logging is on. */
public final class NetLog {
    private NetLog() {
    }

    public static boolean isEnabled() {
        return Logger2.isDebug();
    }

    public static void log(String tag, String msg) {
        Logger2.debug(tag, msg);
    }

    public static void print(String tag, String msg) {
        Logger2.debug(tag, msg);
    }
}
