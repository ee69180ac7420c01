/*
 * isReady returns false for any ad it is given, null included.
 */
package com.bytedance.sdk.openadsdk.check;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class PlayReadyChecker {
    public static boolean isReady(AdInfo4 p0) {
        return false;
    }
}
