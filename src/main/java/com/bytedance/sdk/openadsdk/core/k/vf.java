/*
 * Holds only the nested class s, whose methods s and vf have empty bodies.
 */
package com.bytedance.sdk.openadsdk.core.k;

public class vf {
    public static class s {
        public void s() {
        }

        public void vf() {
        }
    }
}
