package com.bytedance.sdk.openadsdk.core.multipro;

public class ProcessUtils {
    private static boolean mainProcess;
    private static boolean multiProcess;

    public static void getProcessInfo() {
    }

    public static void isMain() {
    }

    public static boolean isMainProcess() {
        return mainProcess;
    }

    public static boolean isMultiProcess() {
        return multiProcess;
    }
}
