package com.bytedance.sdk.openadsdk.settings.defaults;

public class DefaultSettings {
    private static int count;

    public static int getCount() {
        return count;
    }
}
