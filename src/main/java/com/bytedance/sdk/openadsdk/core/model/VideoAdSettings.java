/*
 * isPreloadEnabled returns false for any argument, null included.
 */
package com.bytedance.sdk.openadsdk.core.model;

public class VideoAdSettings {
    public static boolean isPreloadEnabled(Object p0) {
        return false;
    }
}
