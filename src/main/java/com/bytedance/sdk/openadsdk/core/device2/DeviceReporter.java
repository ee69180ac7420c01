/*
 * Static device-report hooks for soft-decoding stats, signature encoding, touch forwarding and
 * security info. The only state kept is one snapshot string, which getSnapshotString hands out.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.view.MotionEvent;

public class DeviceReporter {
    private static String snapshotString;

    public static void collectSoftDecStats(int p0, int p1) {
    }

    public static String encodeSignature(String p0, long p1, int p2, Object p3) {
        return null;
    }

    public static void forwardTouchEvent(MotionEvent p0) {
    }

    public static void getSecurityInfo() {
    }

    public static String getSnapshotString() {
        return snapshotString;
    }
}
