package com.bytedance.sdk.openadsdk.core.common;

public class UserState {
    public static void getUserFlag() {
    }
}
