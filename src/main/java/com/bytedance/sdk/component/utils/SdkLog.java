package com.bytedance.sdk.component.utils;

public class SdkLog {
    public static void d(String p0, String p1) {
    }
}
