/*
 * Keeps a private static Context that no code in this class assigns, so getContext returns null,
 * and s does nothing.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

public class if__2 {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void s() {
    }
}
