/*
 * Each of the three density getters returns 0 for any argument, including null.
 */
package com.bytedance.sdk.openadsdk.core.tools;

public class DisplayUtils {
    public static float getDensity(Object p0) {
        return 0;
    }

    public static int getDensityDpi(Object p0) {
        return 0;
    }

    public static float getScaledDensity(Object p0) {
        return 0;
    }
}
