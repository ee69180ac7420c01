/*
 * Declares two static vf overloads, one with a leading int, that take their arguments and return
 * without effect.
 */
package com.bytedance.sdk.openadsdk.core.plugin3;

import com.bytedance.sdk.openadsdk.core.model.yr;
import com.bytedance.sdk.openadsdk.x.s.qv;

public class p {
    public static void vf(int p0, long p1, yr p2, qv p3) {
    }

    public static void vf(long p0, yr p1, qv p2) {
    }
}
