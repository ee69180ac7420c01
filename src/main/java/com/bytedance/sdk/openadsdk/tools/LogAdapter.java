package com.bytedance.sdk.openadsdk.tools;

import com.bytedance.sdk.component.LogWriter;

public class LogAdapter {
    public static com.bytedance.sdk.openadsdk.tools.LogAdapter INSTANCE;
    public static LogWriter logger;
}
