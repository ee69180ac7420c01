/*
 * Methods with empty bodies; the static vf(int) always returns null.
 */
package com.bytedance.sdk.openadsdk.playback;

import com.bytedance.sdk.openadsdk.x.s.s;

public class v {
    public static void qv() {
    }

    public void s(int p0) {
    }

    public static s vf(int p0) {
        return null;
    }

    public static void vf(long p0) {
    }
}
