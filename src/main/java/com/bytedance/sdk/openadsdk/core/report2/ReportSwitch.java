package com.bytedance.sdk.openadsdk.core.report2;

import com.bytedance.sdk.openadsdk.core.AppContext;

/** Whether the SDK's own reports (the pages' JS errors among them) are sent: the settings' log switch. */
public class ReportSwitch {
    public static boolean isEnabled() {
        return AppContext.getSettings() != null && AppContext.getSettings().isLogEnabled();
    }
}
