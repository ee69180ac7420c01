/*
 * Computes dp sizes for placing an ad within the real screen. computeEdgeSizes returns two edge
 * lengths ordered by orientation code i, after taking off the status bar where required.
 * computeInsets feeds those into a margin fraction f2 and a ratio f. It returns four ints whose
 * first and third entries are equal and whose second and fourth are equal.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.layout;

import android.content.Context;

import com.text.codec.StringDecoder;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.DeviceInfo;

public final class AdSizeCalculator {
    public static float[] computeEdgeSizes(Context context, float f, int i) {
        float min;
        float max;
        float px2dpByDensity = ScreenUtils2.px2dpByDensity(context, ScreenUtils2.getRealScreenHeight(context));
        float px2dpByDensity2 = ScreenUtils2.px2dpByDensity(context, ScreenUtils2.getRealScreenWidth(context));
        // With i == 2 the first value is the longer screen side, otherwise the shorter. A 360x780
        // dp screen gives {780, 360} for i 2 and {360, 780} otherwise.
        if (i == 2) {
            min = Math.max(px2dpByDensity, px2dpByDensity2);
            max = Math.min(px2dpByDensity, px2dpByDensity2);
        } else {
            min = Math.min(px2dpByDensity, px2dpByDensity2);
            max = Math.max(px2dpByDensity, px2dpByDensity2);
        }
        int px2dpByDensity3 = ScreenUtils2.px2dpByDensity(context, ScreenUtils2.getStatusBarHeight(context));
        // Leave room for the status bar; in landscape it is taken twice when the brand matches
        if (ScreenUtils2.isNotchUncertain() || f != 100.0f) {
            // The subtraction is skipped only when the notch check returns false and f equals
            // exactly 100.0f.
            if (i != 2) {
                max -= px2dpByDensity3;
            } else if (StringDecoder.decode(new byte[0], 8).equals(DeviceInfo.getBrand())) {
                px2dpByDensity3 *= 2;
                min -= px2dpByDensity3;
            } else {
                min -= px2dpByDensity3;
            }
        }
        return new float[]{min, max};
    }

    public static int[] computeInsets(Context context, float f, float f2, int i) {
        float[] computeEdgeSizes = computeEdgeSizes(context, f, i);
        float f3 = computeEdgeSizes[0];
        float f4 = computeEdgeSizes[1];
        int[] iArr = new int[4];
        int i2;
        // The margin is f2 times the shorter edge. Example: i not 2, edges {360, 740}, f2 0.05, f
        // 0.5625. The margin is 18, the content width is 324 and the height is 324/0.5625 = 576,
        // so i2 = (740-576)/2 = 82. The result is clamped to 0 if the content would overflow.
        int min = (int) (Math.min(f3, f4) * f2);
        if (i != 2) {
            i2 = (int) Math.max((f4 - ((f3 - min - min) / f)) / 2.0f, 0.0f);
        } else {
            // In orientation 2 the roles swap. The margin moves to the second and fourth entries,
            // and the centring gap along the longer edge, found by multiplying by f instead of
            // dividing, becomes the first and third.
            int max = (int) Math.max((f3 - ((f4 - min - min) * f)) / 2.0f, 0.0f);
            i2 = min;
            min = max;
        }
        iArr[0] = min;
        iArr[1] = i2;
        iArr[2] = min;
        iArr[3] = i2;
        return iArr;
    }
}
