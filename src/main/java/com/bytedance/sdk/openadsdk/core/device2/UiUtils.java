package com.bytedance.sdk.openadsdk.core.device2;

/** Sizes between a template's dp and the screen's pixels under a given density. */
public class UiUtils {
    /** Pixels back to dp under the given density. */
    public static float calcDpRatio(float density, float px) {
        return density > 0 ? px / density : px;
    }

    /** Dp to pixels under the given density. */
    public static float dp2pxRatio(float density, float dp) {
        return dp * density;
    }
}
