/*
 * Holds a nested class whose single method vf always returns false.
 */
package com.bytedance.sdk.openadsdk.core.s.vf.m;

public class m {
    public static class vf {
        public boolean vf() {
            return false;
        }
    }
}
