package com.bytedance.sdk.component.cache.provider;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAppContextHolder;

/** The application context the SDK was started with. */
public final class ContextHolder {
    private ContextHolder() {
    }

    public static Context getContext() {
        return TTAppContextHolder.getContext();
    }
}
