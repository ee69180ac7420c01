/*
 * d and v return 0 and g returns null; the nested class vf is empty.
 */
package com.bytedance.sdk.openadsdk.core.model;

public class z {
    public int d() {
        return 0;
    }

    public Object g() {
        return null;
    }

    public int v() {
        return 0;
    }

    public static class vf {
    }
}
