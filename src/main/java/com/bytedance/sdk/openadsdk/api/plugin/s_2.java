/*
 * Three methods, ei, uv and static s, each with an empty body.
 */
package com.bytedance.sdk.openadsdk.api.plugin;

public class s_2 {
    public void ei() {
    }

    public static void s(Object p0) {
    }

    public void uv() {
    }
}
