package com.bytedance.sdk.component.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return context != null && DeviceUtils.isNetworkAvailable(context);
    }

    /** The name of this process, or null when the system does not tell it. */
    public static String getProcessName(Context context) {
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /** Whether this process is the app's main one (named like the package). */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String name = getProcessName(context);
        return name == null || context.getPackageName().equals(name);
    }
}
