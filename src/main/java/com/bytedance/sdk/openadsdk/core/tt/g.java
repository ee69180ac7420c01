/*
 * Four methods, one of them static; each returns at once and has no effect.
 */
package com.bytedance.sdk.openadsdk.core.tt;

import android.content.Context;

public class g {
    public void m(Object p0) {
    }

    public void uv(Context p0) {
    }

    public static void vf() {
    }

    public void vf(Context p0) {
    }
}
