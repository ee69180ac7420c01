/*
 * One method, vf, that always returns null for its core vf type.
 */
package com.bytedance.sdk.openadsdk.n.vf;

public class vf {
    public com.bytedance.sdk.openadsdk.core.tt.vf.vf vf() {
        return null;
    }
}
