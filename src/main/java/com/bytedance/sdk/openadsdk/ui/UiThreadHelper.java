package com.bytedance.sdk.openadsdk.ui;

public class UiThreadHelper {
    public static void post(Runnable p0) {
    }
}
