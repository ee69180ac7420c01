/*
 * Keeps no state: vf() always returns 0, and both other overloads do nothing.
 */
package com.bytedance.sdk.openadsdk.bz.vf.s.vf;

import com.bytedance.sdk.openadsdk.kk.m.s.v;
import java.util.List;

public class s {
    public long vf() {
        return 0;
    }

    public void vf(int p0, String p1) {
    }

    public void vf(List<v> p0) {
    }
}
