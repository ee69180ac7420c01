/*
 * Seven void methods taking nothing, a byte, a string or two ints; none of them changes any state.
 */
package com.bytedance.sdk.openadsdk.core.tt.m;

public class vf {
    public void m() {
    }

    public void qv() {
    }

    public void s(byte p0) {
    }

    public void s(String p0) {
    }

    public void vf(byte p0) {
    }

    public void vf(int p0, int p1) {
    }

    public void x() {
    }
}
