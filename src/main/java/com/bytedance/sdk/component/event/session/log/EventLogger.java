/*
 * Forwards error and info calls unchanged to Logger2, with the same tag, message and config.
 */
package com.bytedance.sdk.component.event.session.log;

import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.impl.log.Logger2;

/** The event sessions' log (through the event pipeline's Logger2). */
public final class EventLogger {
    /**
     * The private constructor keeps this a static-only helper.
     */
    private EventLogger() {
    }

    public static void error(String tag, String msg, RequestConfig config) {
        Logger2.error(tag, msg, config);
    }

    public static void info(String tag, String msg, RequestConfig config) {
        Logger2.info(tag, msg, config);
    }
}
