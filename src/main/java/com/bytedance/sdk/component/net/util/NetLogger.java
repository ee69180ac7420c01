/*
 * Sends network-layer messages to Logger2 at debug level, with tag and message unchanged.
 */
package com.bytedance.sdk.component.net.util;

import com.bytedance.sdk.component.utils.Logger2;

public final class NetLogger {
    private NetLogger() {
    }

    public static void log(String tag, String msg) {
        Logger2.debug(tag, msg);
    }
}
