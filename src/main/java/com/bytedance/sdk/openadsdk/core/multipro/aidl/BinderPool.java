/*
 * getInstance returns null for any context, and queryBinder does nothing with its argument.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl;

import android.content.Context;

public class BinderPool {
    public static com.bytedance.sdk.openadsdk.core.multipro.aidl.BinderPool getInstance(Context p0) {
        return null;
    }

    public void queryBinder(int p0) {
    }
}
