package com.bytedance.sdk.component.adexpress.common;

import android.graphics.Bitmap;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTBaseVideoActivity;

public class BlurUtils {
    public static Bitmap blur(TTBaseVideoActivity p0, Bitmap p1, int p2) {
        return null;
    }
}
