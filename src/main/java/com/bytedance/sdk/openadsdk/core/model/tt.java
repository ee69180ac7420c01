/*
 * s takes an argument and does nothing with it.
 */
package com.bytedance.sdk.openadsdk.core.model;

public class tt {
    public static void s(yr p0) {
    }
}
