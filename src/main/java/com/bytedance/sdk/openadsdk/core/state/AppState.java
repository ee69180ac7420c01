package com.bytedance.sdk.openadsdk.core.state;

public class AppState {
    public static void getState() {
    }
}
