package com.bytedance.sdk.openadsdk.core;

import android.os.Handler;
import java.util.List;
import java.util.Map;

public class MainHandler {
    public static boolean forceReport;
    public static int initElapsedTime;
    public static Map initialized;
    public static boolean nativeLibEnabled;
    public static Map ready;
    public static List sessionFlag;
    public static int startElapsedRealtime;
    private static Handler handler;

    public static Handler get() {
        return null;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void onSettingsFailed() {
    }

    public static void onSettingsReady() {
    }
}
