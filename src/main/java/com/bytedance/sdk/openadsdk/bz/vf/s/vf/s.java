package com.bytedance.sdk.openadsdk.bz.vf.s.vf;

import android.util.SparseArray;
import com.bytedance.sdk.openadsdk.kk.m.s.v;
import java.util.List;
import java.util.function.Function;

public class s {
    public s(Function<SparseArray<Object>,Object> p0) {
    }

    public s() {
    }

    public long vf() {
        return 0;
    }

    public void vf(int p0, String p1) {
    }

    public void vf(List<v> p0) {
    }
}
