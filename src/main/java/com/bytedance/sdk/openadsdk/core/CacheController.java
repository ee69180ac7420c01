package com.bytedance.sdk.openadsdk.core;

public class CacheController {
    private static final CacheController INSTANCE = new CacheController();

    public void getErrorCode() {
    }

    public static com.bytedance.sdk.openadsdk.core.CacheController inst() {
        return INSTANCE;
    }
}
