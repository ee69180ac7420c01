/*
 * Static helper that forwards each tag and message to Logger2.debug.
 */
package com.bytedance.sdk.component.net.network;

import com.bytedance.sdk.component.utils.Logger2;

public final class RequestLogger {
    private RequestLogger() {
    }

    public static void log(String tag, String msg) {
        Logger2.debug(tag, msg);
    }
}
