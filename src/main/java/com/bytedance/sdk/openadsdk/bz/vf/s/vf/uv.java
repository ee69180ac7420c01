/*
 * Keeps no state: the constructor discards its function, vf() always returns 0, and every other
 * method, with or without arguments, returns without doing anything.
 */
package com.bytedance.sdk.openadsdk.bz.vf.s.vf;

import android.util.SparseArray;
import com.bytedance.sdk.openadsdk.kk.m.s.d;
import java.util.function.Function;

public class uv {
    public uv(Function<SparseArray<Object>,Object> p0) {
    }

    public uv() {
    }

    public void s() {
    }

    public void s(d p0) {
    }

    public long vf() {
        return 0;
    }

    public void vf(d p0) {
    }

    public void vf(int p0, String p1) {
    }
}
