package com.bytedance.sdk.openadsdk.core.model;

public class AdLayoutUtils {
    /** A video with no size of its own is fitted into its container; one with a size is laid out against the screen. */
    public static boolean fitsContainer(AdInfo4 ad) {
        int[] size = VideoInfoHolder.getVideoSize(ad);
        return size == null || size.length < 2 || size[0] <= 0 || size[1] <= 0;
    }
}
