/*
 * Holds an empty instance method ei and an empty static four-argument method vf.
 */
package com.bytedance.sdk.openadsdk.core.component.splash;

import com.bytedance.sdk.openadsdk.core.model.yr;

public class cy {
    public void ei() {
    }

    public static void vf(int p0, yr p1, String p2, int p3) {
    }
}
