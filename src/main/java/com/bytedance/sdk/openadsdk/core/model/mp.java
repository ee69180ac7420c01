/*
 * vf returns null and x does nothing; neither reads nor writes any state.
 */
package com.bytedance.sdk.openadsdk.core.model;

public class mp {
    public String vf() {
        return null;
    }

    public void x() {
    }
}
