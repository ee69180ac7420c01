package com.bytedance.sdk.openadsdk.core.multipro;

import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAppContextHolder;

/** Which process the SDK runs in: the app's main one (named as its package) or another; the SDK runs in one. */
public class ProcessUtils {
    private static boolean multiProcess;

    /** The name of the process the SDK runs in. */
    public static String getProcessInfo() {
        return Application.getProcessName();
    }

    public static boolean isMain() {
        return isMainProcess();
    }

    public static boolean isMainProcess() {
        Context context = TTAppContextHolder.getContext();
        String name = Application.getProcessName();
        return context == null || name == null || name.equals(context.getPackageName());
    }

    public static boolean isMultiProcess() {
        return multiProcess;
    }
}
