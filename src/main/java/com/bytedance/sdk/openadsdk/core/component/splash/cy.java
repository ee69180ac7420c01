package com.bytedance.sdk.openadsdk.core.component.splash;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class cy {
    public void ei() {
    }

    public static void vf(int p0, AdInfo4 p1, String p2, int p3) {
    }
}
