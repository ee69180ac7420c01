/*
 * Video checks on an AdInfo4: isEnabled and isSizeIgnored return false for any input.
 */
package com.bytedance.sdk.openadsdk.adapter;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class VideoAdapter {
    public static boolean isEnabled(AdInfo4 p0) {
        return false;
    }

    public static boolean isSizeIgnored(AdInfo4 p0) {
        return false;
    }
}
