package com.bykv.vk.openvk.component.video.impl.util;

// Stand-in for the ad SDK's API-proto and video library (com.bykv.vk), which no registry serves: only the members the ad SDK core calls.
public class ProgressUtil {
    public static int calcPercent(long p0, long p1) {
        return 0;
    }
}
