package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.view.View;

/** The splash presenter's view helpers: pixels to dp (for its slide-up) and taking a view out of its parent. */
public class sf {
    public static void ei(View view) {
        ScreenUtils2.removeFromParent(view);
    }

    public static int qv(Context context, float px) {
        return (int) (px / ScreenUtils2.getDensity(context) + 0.5f);
    }

    /** The downloader's report switch (fc/qv/p): no readable meaning, off. */
    public static boolean vf() {
        return false;
    }
}
