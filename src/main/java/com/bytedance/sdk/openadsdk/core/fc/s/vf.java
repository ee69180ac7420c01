/*
 * Instance methods over longs, strings and ints, all with empty bodies. m, s and one vf share the
 * shape (long, long, String, String), so the name alone picks among them.
 */
package com.bytedance.sdk.openadsdk.core.fc.s;

public class vf {
    public void m(long p0, long p1, String p2, String p3) {
    }

    public void s(long p0, long p1, String p2, String p3) {
    }

    public void vf() {
    }

    public void vf(String p0, int p1, int p2) {
    }

    public void vf(String p0, String p1) {
    }

    public void vf(long p0, String p1, String p2) {
    }

    public void vf(long p0, long p1, String p2, String p3) {
    }
}
