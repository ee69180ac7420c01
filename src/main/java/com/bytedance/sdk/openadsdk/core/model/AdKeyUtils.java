/*
 * Static helper whose appendUnit method takes a string and returns nothing.
 */
package com.bytedance.sdk.openadsdk.core.model;

public class AdKeyUtils {
    public static void appendUnit(String p0) {
    }
}
