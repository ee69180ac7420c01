/*
 * Gives the armor package the application context held by TTAppContextHolder, so callers need not
 * pass one.
 */
package com.bytedance.sdk.component.panglearmor;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAppContextHolder;

public final class AppContextHolder {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return TTAppContextHolder.getContext();
    }
}
