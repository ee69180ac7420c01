package com.bytedance.sdk.openadsdk.core.logging2;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.tools.LogAdapter;

/** Hands the SDK's log records to its log writer, once the writer is set up. */
public class LogForwarder implements LogUtils.LogListener {
    @Override
    public void onLog(int level, String tag, String msg, Throwable error) {
        if (LogAdapter.logger == null) {
            return;
        }
        if (msg != null) {
            LogAdapter.logger.write(tag, msg);
        }
        if (error != null) {
            LogAdapter.logger.write(tag, error);
        }
    }
}
