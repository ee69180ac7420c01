/*
 * vf returns false for every argument, null included.
 */
package com.bytedance.sdk.openadsdk.core.model;

public class rv {
    public static boolean vf(yr p0) {
        return false;
    }
}
