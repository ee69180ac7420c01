package com.bytedance.sdk.component.event.impl.dispatch;

import android.content.Context;

import com.bytedance.sdk.component.event.api.RequestConfig;
import com.bytedance.sdk.component.utils.DeviceUtils;

/** Which event stores a host's config turns on (those it gives a limit for) and how many rows to read. */
public final class DataLimiter {
    private DataLimiter() {
    }

    public static boolean isMemoryEnabled(RequestConfig config) {
        return config != null && config.getDiskLimit() != null;
    }

    public static boolean isFileEnabled(RequestConfig config) {
        return config != null && (config.getFileLimit() != null || config.getDefaultLimit() != null);
    }

    public static boolean isNetworkEnabled(RequestConfig config) {
        return config != null && config.getDefaultLimit() != null;
    }

    public static boolean isResourceEnabled(RequestConfig config) {
        return config != null && config.getDefaultLimit() != null;
    }

    public static boolean isDbEnabled(RequestConfig config) {
        return config != null && config.getDbLimit() != null;
    }

    public static boolean isLegacyEnabled(RequestConfig config) {
        return config != null && config.getLegacyLimit() != null;
    }

    /** The rows to read for a batch: the requested count, one while there is no network. */
    public static long queryLimit(int requestedCount, Context context, RequestConfig config) {
        if (context != null && !DeviceUtils.isNetworkAvailable(context)) {
            return 1;
        }
        return requestedCount;
    }
}
