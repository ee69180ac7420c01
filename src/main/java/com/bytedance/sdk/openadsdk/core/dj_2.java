/*
 * One static method, m(), which returns 0 on every call.
 */
package com.bytedance.sdk.openadsdk.core;

public class dj_2 {
    public static int m() {
        return 0;
    }
}
