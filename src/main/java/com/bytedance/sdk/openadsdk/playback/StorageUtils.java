package com.bytedance.sdk.openadsdk.playback;

public class StorageUtils {
    public static void getState() {
    }
}
