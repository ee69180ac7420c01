package com.kwad.sdk.utils;

/**
 * A download's progress in percent.
 */
public final class ProgressUtils {
    private ProgressUtils() {
    }

    /** The bytes loaded of the total, 0 to 100 (the notify switch and mode do not change it here). */
    public static int getProgress(long soFarBytes, long totalBytes, boolean notifyEnabled, int notifyMode) {
        if (totalBytes <= 0 || soFarBytes <= 0) {
            return 0;
        }
        return (int) Math.min(100L, soFarBytes * 100L / totalBytes);
    }
}
