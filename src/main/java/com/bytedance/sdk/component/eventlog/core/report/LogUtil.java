package com.bytedance.sdk.component.eventlog.core.report;

import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.event.impl.log.Logger2;

public final class LogUtil {
    private LogUtil() {
    }

    public static void error(String tag, String msg, RequestConfig config) {
        Logger2.error(tag, msg, config);
    }
}
