/*
 * Reads three totals from a Debug.MemoryInfo, in kilobytes as the platform reports them; each
 * returns 0 when the info is null.
 */
package com.bytedance.device.info;

import android.os.Debug;

public final class DebugMemoryStats {
    private DebugMemoryStats() {
    }

    public static int getTotalSwappablePss(Debug.MemoryInfo info) {
        return info == null ? 0 : info.getTotalSwappablePss();
    }

    public static int getTotalPrivateClean(Debug.MemoryInfo info) {
        return info == null ? 0 : info.getTotalPrivateClean();
    }

    public static int getTotalSharedClean(Debug.MemoryInfo info) {
        return info == null ? 0 : info.getTotalSharedClean();
    }
}
