package com.bykv.vk.openvk.component.video.impl.util;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
public class ProgressUtil {
    /** The share of {@code total} that {@code position} is, in percent (0 when the total is unknown). */
    public static int calcPercent(long position, long total) {
        return total <= 0L ? 0 : (int) Math.min(100L, Math.max(0L, position * 100L / total));
    }
}
