/*
 * Reads total device memory from a MemoryInfo, giving 0 when the info is null.
 */
package com.bytedance.device.info;

import android.app.ActivityManager;

public final class ActivityMemoryStats {
    private ActivityMemoryStats() {
    }

    public static long getTotalMem(ActivityManager.MemoryInfo info) {
        return info == null ? 0 : info.totalMem;
    }
}
