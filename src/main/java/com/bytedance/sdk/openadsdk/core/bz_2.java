/*
 * Offers a static Handler getter, x, which returns null, so callers must check before posting.
 */
package com.bytedance.sdk.openadsdk.core;

import android.os.Handler;

public class bz_2 {
    public static Handler x() {
        return null;
    }
}
