/*
 * Its one method, vf, returns 0 for every argument, null included.
 */
package com.bytedance.sdk.openadsdk.core.model;

public class bk {
    public static int vf(yr p0) {
        return 0;
    }
}
