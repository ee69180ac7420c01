/*
 * Seven void methods, some taking a Context or a String; each returns immediately and has no side
 * effects.
 */
package com.bytedance.sdk.openadsdk.core.tt;

import android.content.Context;

public class b {
    public void fc() {
    }

    public void m(Context p0) {
    }

    public void n() {
    }

    public void s(Context p0) {
    }

    public void uv() {
    }

    public void vf() {
    }

    public void vf(String p0) {
    }
}
