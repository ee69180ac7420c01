package com.bytedance.sdk.openadsdk.report.payload;

import com.bytedance.sdk.openadsdk.core.model.yr;
import com.bytedance.sdk.openadsdk.x.s.qv;

public class kk {
    public kk(long p0, String p1, int p2, qv p3, yr p4) {
    }

    public kk() {
    }

    public yr cy() {
        return null;
    }

    public int m() {
        return 0;
    }

    public qv qv() {
        return null;
    }

    public String s() {
        return null;
    }

    public int vf() {
        return 0;
    }

    public static class vf {
    }
}
