/*
 * Keeps no state: the constructor discards its function, vf() always returns 0, and both other vf
 * overloads return without acting on their arguments.
 */
package com.bytedance.sdk.openadsdk.bz.vf.s.vf;

import android.util.SparseArray;
import com.bytedance.sdk.openadsdk.kk.m.s.g;
import java.util.List;
import java.util.function.Function;

public class x {
    public x(Function<SparseArray<Object>,Object> p0) {
    }

    public x() {
    }

    public long vf() {
        return 0;
    }

    public void vf(int p0, String p1) {
    }

    public void vf(List<g> p0) {
    }
}
