/*
 * Declares one public method, vf, whose body is empty.
 */
package com.bytedance.sdk.openadsdk.core.xg;

public class cy {
    public void vf() {
    }
}
