/*
 * Static helper whose fitsContainer method takes an ad and returns nothing.
 */
package com.bytedance.sdk.openadsdk.core.model;

public class AdLayoutUtils {
    public static void fitsContainer(AdInfo4 p0) {
    }
}
