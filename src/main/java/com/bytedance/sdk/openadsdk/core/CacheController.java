package com.bytedance.sdk.openadsdk.core;

/** The splash cache's state as the loader logs it: the code of the last cache failure (-1: none). */
public class CacheController {
    private static final CacheController INSTANCE = new CacheController();
    private volatile int errorCode = -1;

    public int getErrorCode() {
        return errorCode;
    }

    public static com.bytedance.sdk.openadsdk.core.CacheController inst() {
        return INSTANCE;
    }
}
