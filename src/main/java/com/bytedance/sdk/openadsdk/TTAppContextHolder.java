/*
 * Keeps one process-wide Context in a volatile static, so every thread sees the last one set.
 * setContext prefers the application context and ignores null, and getContext returns null until a
 * context is set.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Holds the application context the SDK was started with. */
public final class TTAppContextHolder {
    private static volatile Context context;

    private TTAppContextHolder() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }
}
