package com.bytedance.sdk.openadsdk.core.state;

import android.app.ActivityManager;

/** Whether the app is in the foreground: 1 when it is, 0 in the background. */
public class AppState {
    public static int getState() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? 1 : 0;
    }
}
